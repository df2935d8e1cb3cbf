/*
 * An enum with no constants; eventAd and eventAdWithObj take it as ad type.
 */
package com.velsavex.configs;

public enum YouZhiAdType {
}
