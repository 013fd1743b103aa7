/*
 * Stand-in for Baidu Map's search result (com.baidu.mapapi, not served as a jar): its error code.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND
	}

	public ERRORNO error;
}
