/*
 * Flattens a BulkOperation fragment into a HashMap of string keys to string values. The public
 * toMap only delegates to the private builder, which reads each field once and turns it into text.
 */
package app.admin;

import com.admin.fragment.BulkOperation;
import com.admin.type.BulkOperationErrorCode;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class BulkOperationMapper {
   public static final HashMap<String, String> toMap(BulkOperation operation) {
      return buildOperationMap(operation);
   }

   private static final HashMap<String, String> buildOperationMap(BulkOperation operation) {
      BulkOperationErrorCode errorCode = operation.getErrorCode();
      // The map holds eight fixed keys; each value except error_code is always text, and
      // error_code is the raw enum value or a real null.
      return MapsKt.hashMapOf(
         new Pair[]{
            TuplesKt.to("client_identifier", operation.getClientIdentifier()),
            TuplesKt.to("created_at", operation.getCreatedAt().toString()),
            TuplesKt.to("completed_at", String.valueOf(operation.getCompletedAt())),
            TuplesKt.to(
               "error_code",
               errorCode != null
                  ? errorCode.getRawValue()
                  : null
            ),
            TuplesKt.to("status", operation.getStatus().getRawValue()),
            TuplesKt.to("file_size", String.valueOf(operation.getFileSize())),
            TuplesKt.to("root_object_count", String.valueOf(operation.getRootObjectCount())),
            TuplesKt.to("object_count", String.valueOf(operation.getObjectCount()))
         }
      );
   }
}
