/*
 * Contract for a list cell that exposes its index and edge positions. Width and height can only be
 * read, while the four edges and the index can also be set.
 */
package com.shopify.reactnative.flash_list;

public interface CellContainer {
   int getBottom();

   int getHeight();

   int getIndex();

   int getLeft();

   int getRight();

   int getTop();

   int getWidth();

   void setBottom(int bottom);

   void setIndex(int index);

   void setLeft(int left);

   void setRight(int right);

   void setTop(int top);
}
