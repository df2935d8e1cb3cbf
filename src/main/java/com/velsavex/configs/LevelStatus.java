/*
 * The stages of a level that IStatistics.eventLevel reports: start, success or fail.
 */
package com.velsavex.configs;

public enum LevelStatus {
    START, SUCCESS, FAIL
}
