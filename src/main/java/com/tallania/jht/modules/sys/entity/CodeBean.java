package com.tallania.jht.modules.sys.entity;

/**
 * Reply of an SMS code request. No field of it is read anywhere.
 */
public class CodeBean {
}
