// Facebook SDK の代役 (スタブ)
package com.facebook;

public enum SessionState { OPENED, CLOSED_LOGIN_FAILED }
