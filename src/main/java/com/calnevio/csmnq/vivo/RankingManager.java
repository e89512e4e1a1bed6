/*
 * Declares an empty class with no fields or methods.
 */
package com.calnevio.csmnq.vivo;

public class RankingManager {
}
