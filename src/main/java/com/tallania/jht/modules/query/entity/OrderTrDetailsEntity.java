package com.tallania.jht.modules.query.entity;

/**
 * Reply of the transfer order detail request: the same return code, message and fund movements as
 * OrderDetailsEntity, here those of the resale that OrderTrDetailsActivity lists.
 */
public class OrderTrDetailsEntity extends OrderDetailsEntity {
}
