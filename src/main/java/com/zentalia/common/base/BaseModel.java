package com.zentalia.common.base;

/**
 * Marker type with no members; an implementation only has to declare it.
 */
public interface BaseModel {
}
