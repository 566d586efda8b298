package com.shopify.pos.printer.model;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PrintRequestKt {
    private static final int BASE_PRINT_TIME_IN_MS = 7000;
    private static final int PAGE_PRINT_TIME_IN_MS = 1750;

    /**
     * This is a heuristic calculator to estimate the print timeout, assuming:
     * 1) Base print timeout is 7s.
     * 2) Every page takes 1.75s to print.
     * @param commands the commands to print, where each paper cut ends a page
     * @return the timeout in milliseconds based on the number of pages.
     */
    static final int getTimeoutInMsByNumberOfPages(List<? extends PrintRequest.Command> commands) {
        // The page count equals the number of CutPaper commands. Content after the last cut adds
        // no time.
        int pages = 0;
        // With an empty list, this returns the base 7000 ms.
        if (commands instanceof Collection && commands.isEmpty()) {
            return BASE_PRINT_TIME_IN_MS + (pages * PAGE_PRINT_TIME_IN_MS);
        } else {
            Iterator<? extends PrintRequest.Command> iterator = commands.iterator();
            while (iterator.hasNext()) {
                PrintRequest.Command command = iterator.next();
                // The overflow guard throws before the count can wrap to a negative value.
                if (command instanceof PrintRequest.Command.CutPaper && ++pages < 0) {
                    CollectionsKt.throwCountOverflow();
                }

            }
            // For example, 3 cuts give 7000 + 3 × 1750 = 12250 ms.
            return BASE_PRINT_TIME_IN_MS + (pages * PAGE_PRINT_TIME_IN_MS);
        }
    }
}
