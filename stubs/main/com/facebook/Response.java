// Facebook SDK の代役 (スタブ): エラーの無い応答
package com.facebook;

public class Response {
	public FacebookRequestError getError() {
		return null;
	}
}
