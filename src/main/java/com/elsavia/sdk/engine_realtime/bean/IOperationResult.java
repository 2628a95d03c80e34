/*
 * Marker interface with no members; implementing it adds no behavior.
 */
package com.elsavia.sdk.engine_realtime.bean;

public interface IOperationResult {
}
