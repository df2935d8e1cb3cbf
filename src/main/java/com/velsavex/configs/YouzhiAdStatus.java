/*
 * An enum with no constants; eventAd and eventAdWithObj take it as ad status.
 */
package com.velsavex.configs;

public enum YouzhiAdStatus {
}
