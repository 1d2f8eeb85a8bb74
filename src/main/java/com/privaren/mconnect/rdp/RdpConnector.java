package com.privaren.mconnect.rdp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RdpConnector
{
    /**
     * getClass() names the logger after the runtime class, so a subclass logs under its own name.
     */
    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Logs the target host and port of a connection.
     */
    public void logConnection(String host, int port, String domain)
    {
    	logger.info("JavaRdpConnector " + host + ":" + port);
    }
}
