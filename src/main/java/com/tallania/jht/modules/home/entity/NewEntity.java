package com.tallania.jht.modules.home.entity;

/**
 * Reply of the announcement list request. No field of it is read anywhere.
 */
public class NewEntity {
}
