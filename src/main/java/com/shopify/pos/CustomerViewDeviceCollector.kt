package com.shopify.pos

import com.shopify.pos.customerview.common.client.CustomerViewDevice
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each device value to the module; null values are skipped.
 */
internal class CustomerViewDeviceCollector(private val module: CustomerViewModule) :
    FlowCollector<CustomerViewDevice?> {
    override suspend fun emit(value: CustomerViewDevice?) {
        value?.let { module.handleCustomerViewDevice(it) }
    }
}
