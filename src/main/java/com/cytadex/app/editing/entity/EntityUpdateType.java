package com.cytadex.app.editing.entity;

/**
 * The changes that an edit entity screen can send for its entity.
 */
public enum EntityUpdateType {
    ADD,
    EDIT,
    REMOVE
}
