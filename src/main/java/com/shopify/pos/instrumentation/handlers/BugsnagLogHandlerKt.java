/*
 * Converts the bridge module's breadcrumb type into the Bugsnag Android BreadcrumbType with the
 * same name. WhenMappings turns each bridge constant's ordinal into a fixed case number, so
 * toBugsnag's switch does not depend on the order in which the bridge enum declares its constants.
 */
package com.shopify.pos.instrumentation.handlers;

import com.bugsnag.android.BreadcrumbType;

import kotlin.NoWhenBranchMatchedException;

public final class BugsnagLogHandlerKt {

    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            // The table is sized by the bridge enum, so any constant not listed below keeps the
            // value 0 and falls to the default branch.
            int[] ordinalMapping = new int[bridge.shopify.pos.instrumentation.BreadcrumbType.values().length];
            ordinalMapping[bridge.shopify.pos.instrumentation.BreadcrumbType.ERROR.ordinal()] = 1;
            ordinalMapping[bridge.shopify.pos.instrumentation.BreadcrumbType.LOG.ordinal()] = 2;
            ordinalMapping[bridge.shopify.pos.instrumentation.BreadcrumbType.MANUAL.ordinal()] = 3;
            ordinalMapping[bridge.shopify.pos.instrumentation.BreadcrumbType.NAVIGATION.ordinal()] = 4;
            ordinalMapping[bridge.shopify.pos.instrumentation.BreadcrumbType.PROCESS.ordinal()] = 5;
            ordinalMapping[bridge.shopify.pos.instrumentation.BreadcrumbType.REQUEST.ordinal()] = 6;
            ordinalMapping[bridge.shopify.pos.instrumentation.BreadcrumbType.STATE.ordinal()] = 7;
            ordinalMapping[bridge.shopify.pos.instrumentation.BreadcrumbType.USER.ordinal()] = 8;
            $EnumSwitchMapping$0 = ordinalMapping;
        }
    }

    static final BreadcrumbType toBugsnag(bridge.shopify.pos.instrumentation.BreadcrumbType breadcrumbType) {
        // A null input becomes -1 and shares MANUAL's branch. For example, USER looks up 8 and
        // returns USER.
        switch (breadcrumbType == null ? -1 : WhenMappings.$EnumSwitchMapping$0[breadcrumbType.ordinal()]) {
            case 1:
                return BreadcrumbType.ERROR;
            case 2:
                return BreadcrumbType.LOG;
            case 3:
            case -1:
                return BreadcrumbType.MANUAL;
            case 4:
                return BreadcrumbType.NAVIGATION;
            case 5:
                return BreadcrumbType.PROCESS;
            case 6:
                return BreadcrumbType.REQUEST;
            case 7:
                return BreadcrumbType.STATE;
            case 8:
                return BreadcrumbType.USER;
            default:
                // Only a case number of 0 can reach this branch, meaning a bridge constant that
                // has no entry in WhenMappings.
                throw new NoWhenBranchMatchedException();
        }
    }
}
