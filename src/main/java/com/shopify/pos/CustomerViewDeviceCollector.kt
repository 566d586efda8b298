package com.shopify.pos

import com.shopify.pos.customerview.common.client.CustomerViewDevice
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each device value, including null, to the module.
 */
internal class CustomerViewDeviceCollector(private val module: CustomerViewModule) :
    FlowCollector<CustomerViewDevice?> {
    override suspend fun emit(value: CustomerViewDevice?) {
        module.handleCustomerViewDevice(value)
    }
}
