/*
 * Stand-in for the host transfer object of the server-side API library, which can't be had here.
 * It holds a host's connection data for ConnectionLauncher; nothing more.
 */
package com.privaren.mbtconnect.api.to;

import java.io.Serializable;

public class Host implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String hostID;
	private String host;
	private String port;
	private String method;
	private String type;
	private String user;
	private String password;
	private String url;
	private String gateway;
	private String route;
	private String remoteHost;
	private String remotePort;
	private boolean viaRelay;

	public String getHostID()
	{
		return hostID;
	}

	public void setHostID(String hostID)
	{
		this.hostID = hostID;
	}

	public String getHost()
	{
		return host;
	}

	public void setHost(String host)
	{
		this.host = host;
	}

	public String getPort()
	{
		return port;
	}

	public void setPort(String port)
	{
		this.port = port;
	}

	public String getMethod()
	{
		return method;
	}

	public void setMethod(String method)
	{
		this.method = method;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getUser()
	{
		return user;
	}

	public void setUser(String user)
	{
		this.user = user;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getGateway()
	{
		return gateway;
	}

	public void setGateway(String gateway)
	{
		this.gateway = gateway;
	}

	public String getRoute()
	{
		return route;
	}

	public void setRoute(String route)
	{
		this.route = route;
	}

	public String getRemoteHost()
	{
		return remoteHost;
	}

	public void setRemoteHost(String remoteHost)
	{
		this.remoteHost = remoteHost;
	}

	public String getRemotePort()
	{
		return remotePort;
	}

	public void setRemotePort(String remotePort)
	{
		this.remotePort = remotePort;
	}

	public boolean isViaRelay()
	{
		return viaRelay;
	}

	public void setViaRelay(boolean viaRelay)
	{
		this.viaRelay = viaRelay;
	}
}
