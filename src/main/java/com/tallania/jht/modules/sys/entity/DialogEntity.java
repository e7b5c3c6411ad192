package com.tallania.jht.modules.sys.entity;

/**
 * Reply of the unused dialog product request. No field of it is read anywhere.
 */
public class DialogEntity {
}
