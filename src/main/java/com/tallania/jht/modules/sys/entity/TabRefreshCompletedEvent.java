/*
 * An empty type with no state; only its class carries meaning.
 */
package com.tallania.jht.modules.sys.entity;

public class TabRefreshCompletedEvent {
}
