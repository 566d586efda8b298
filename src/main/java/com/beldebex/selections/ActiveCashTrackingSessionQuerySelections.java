/*
 * Describes, as a static tree of Apollo compiled selections, what one query reads. It looks up a
 * pointOfSaleDevice by the id variable and reads the device's id. For its
 * activeCashTrackingSession and its lastClosedCashTrackingSession it reads one small sub-selection
 * each. The static block builds the leaf lists first and then nests them into their parents
 * through selections(), so each parent can only be put together once its children exist. Only the
 * root list is handed out, by get__root(), and it is fixed once class initialization ends.
 */
package com.beldebex.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.beldebex.type.CashTrackingSession;
import com.beldebex.type.DateTime;
import com.beldebex.type.GraphQLID;
import com.beldebex.type.PointOfSaleDevice;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton holder whose state lives only in the static fields; the constructor is private and
 * empty, so INSTANCE carries nothing of its own.
 */
public final class ActiveCashTrackingSessionQuerySelections {
  @NotNull
  public static final ActiveCashTrackingSessionQuerySelections INSTANCE = new ActiveCashTrackingSessionQuerySelections();

  @NotNull
  private static final List<CompiledSelection> __activeCashTrackingSession;

  @NotNull
  private static final List<CompiledSelection> __lastClosedCashTrackingSession;

  @NotNull
  private static final List<CompiledSelection> __pointOfSaleDevice;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    List<CompiledSelection> activeCashTrackingSession;
    List<CompiledSelection> lastClosedCashTrackingSession;
    List<CompiledSelection> pointOfSaleDevice;
    List<CompiledSelection> root;
    // The active session is narrowed to its id, wrapped in CompiledNotNullType so that field must
    // be non-null in the response.
    activeCashTrackingSession = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build());
    __activeCashTrackingSession = activeCashTrackingSession;
    // closingTime has no non-null wrapper, so a closed session with a null closing time still
    // matches this shape.
    lastClosedCashTrackingSession = CollectionsKt.listOf(new CompiledField.Builder("closingTime", DateTime.Companion.getType()).build());
    __lastClosedCashTrackingSession = lastClosedCashTrackingSession;
    CashTrackingSession.Companion sessionCompanion = CashTrackingSession.Companion;
    // Both session fields share the CashTrackingSession type but point at different child lists,
    // so the active one yields only an id and the last closed one only a closing time.
    pointOfSaleDevice = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("activeCashTrackingSession", sessionCompanion.getType()).selections(activeCashTrackingSession).build(), new CompiledField.Builder("lastClosedCashTrackingSession", sessionCompanion.getType()).selections(lastClosedCashTrackingSession).build()});
    __pointOfSaleDevice = pointOfSaleDevice;
    // The device argument id is bound to the operation variable of the same name, so its value
    // comes from the query's variables at run time rather than being fixed here.
    root = CollectionsKt.listOf(new CompiledField.Builder("pointOfSaleDevice", PointOfSaleDevice.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("id", new CompiledVariable("id")).build())).selections(pointOfSaleDevice).build());
    __root = root;
  }

  private ActiveCashTrackingSessionQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
