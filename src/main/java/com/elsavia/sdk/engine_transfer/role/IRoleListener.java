/*
 * Single-method callback that receives an integer role status for an order id.
 */
package com.elsavia.sdk.engine_transfer.role;

public interface IRoleListener {
    void onRoleStatusChange(String orderId, int status);
}
