/*
 * Accepts command-line arguments in its constructor, then ignores them: nothing is stored or read.
 */
package com.privaren.mconnect.startup;

public class CommandLine2 {
	public CommandLine2(String[] args) {
	}
}
