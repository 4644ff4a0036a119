// Facebook SDK の代役 (スタブ)
package com.facebook;

public enum SessionState { OPENING, OPENED, OPENED_TOKEN_UPDATED, CLOSED_LOGIN_FAILED }
