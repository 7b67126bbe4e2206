// Stand-in for the AdBuddiz SDK's log levels, which can't be had here.
package com.purplebrain.adbuddiz.sdk;

public enum AdBuddizLogLevel {
	Info
}
