/*
 * Describes the response shape of a query for product recommendation apps: a non-null list of
 * recommendations, each with an API URL and an app whose id, title, optional description and icon
 * are read. The only variable is appIconSize, used inside the icon selection. Inner lists are
 * declared before the lists that embed them, so they are already set when those initialize.
 */
package com.admin.queries.selections;

import com.admin.type.App;
import com.admin.type.GraphQLID;
import com.admin.type.GraphQLString;
import com.admin.type.Image;
import com.admin.type.RetailProductRecommendation;
import com.admin.type.URL_;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ProductRecommendationAppsQuerySelections {
  @NotNull
  public static final ProductRecommendationAppsQuerySelections INSTANCE = new ProductRecommendationAppsQuerySelections();

  /**
   * Both maxHeight and maxWidth bind appIconSize, so a value of 64 asks for an icon bounded to 64
   * by 64. preferredContentType is a fixed literal rather than a variable.
   */
  @NotNull
  private static final List<CompiledSelection> __icon = CollectionsKt.listOf(new CompiledField.Builder("transformedSrc", new CompiledNotNullType(URL_.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument[] {
      new CompiledArgument.Builder("maxHeight", new CompiledVariable("appIconSize")).build(),
      new CompiledArgument.Builder("maxWidth", new CompiledVariable("appIconSize")).build(),
      new CompiledArgument.Builder("preferredContentType", "PNG").build()
  })).build());

  /**
   * description is the only field here without a non-null wrapper, so a response may leave it null
   * while id, title and icon must be present.
   */
  @NotNull
  private static final List<CompiledSelection> __app = CollectionsKt.listOf(new CompiledField[] {
      new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(),
      new CompiledField.Builder("title", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
      new CompiledField.Builder("description", GraphQLString.Companion.getType()).build(),
      new CompiledField.Builder("icon", new CompiledNotNullType(Image.Companion.getType())).selections(__icon).build()
  });

  @NotNull
  private static final List<CompiledSelection> __retailProductRecommendations = CollectionsKt.listOf(new CompiledField[] {
      new CompiledField.Builder("app", new CompiledNotNullType(App.Companion.getType())).selections(__app).build(),
      new CompiledField.Builder("appApiUrl", new CompiledNotNullType(URL_.Companion.getType())).build()
  });

  /**
   * Typed [RetailProductRecommendation!]!, so an empty list is allowed but null entries are not.
   */
  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("retailProductRecommendations", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(RetailProductRecommendation.Companion.getType())))).selections(__retailProductRecommendations).build());

  private ProductRecommendationAppsQuerySelections() {
  }

  /**
   * Returns the shared root list; callers get the same instance each time.
   */
  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
