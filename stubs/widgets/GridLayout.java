// Stand-in for the engine's table (widgets.GridLayout; n3.o_2 is its obfuscated name): cells in rows, laid out at once; draws nothing.
package widgets;

import com.badlogic.gdx.utils.Array;

import l3.b_2;

public class GridLayout extends l3.e_2 {
   /** One cell: its actor, an optional size and the padding around it. */
   public class Cell {
      final b_2 actor;
      float width = -1, height = -1, padTop, padLeft, padBottom, padRight, spaceRight;
      boolean endsRow;

      Cell(b_2 actor) { this.actor = actor; }

      public Cell size(float w, float h) {
         width = w;
         height = h;
         return changed();
      }

      public Cell setCellSize(int w, int h) { return size(w, h); }

      /** Space between this cell and the next one in its row. */
      public Cell setColumnWidth(int space) {
         spaceRight = space;
         return changed();
      }

      public Cell pad(float p) {
         padTop = padLeft = padBottom = padRight = p;
         return changed();
      }

      public Cell padBottom(float p) {
         padBottom = p;
         return changed();
      }

      public Cell padRight(float p) {
         padRight = p;
         return changed();
      }

      public Cell l(float p) { return padBottom(p); }
      public Cell j(float p) { return padRight(p); }
      public Cell e() { return row(); }
      public Cell row() { return GridLayout.this.row(); }

      private Cell changed() {
         layout();
         return this;
      }
   }

   private final Array<Cell> cells = new Array<>();
   private float cellWidth = -1, cellHeight = -1;

   public Cell add(b_2 actor) {
      Cell c = new Cell(actor);
      cells.add(c);
      H0(actor);
      return c.changed();
   }

   public Cell addCell(b_2 actor) { return add(actor); }
   public Cell f1(b_2 actor) { return add(actor); }

   /** Ends the current row; the next cell starts a new one. */
   public Cell row() {
      // On an empty table this gives null, and otherwise it gives the last cell, so a size or
      // padding set on the result changes that cell; libGDX's Table.row() instead always returns a
      // fresh cell of defaults for the row that follows.
      if (cells.size == 0) return null;
      Cell last = cells.peek();
      last.endsRow = true;
      return last.changed();
   }

   public GridLayout center() { return this; }

   public GridLayout setCellWidth(int w) {
      cellWidth = w;
      layout();
      return this;
   }

   public GridLayout setCellHeight(int h) {
      cellHeight = h;
      layout();
      return this;
   }

   @Override
   public void M0() {
      cells.clear();
      super.M0();
   }

   @Override
   public boolean removeChild(b_2 actor) {
      // The removed actor's whole cell is dropped, so the cells after it move back one slot and
      // any row end it held is lost; libGDX's Table keeps the cell and only clears its actor.
      for (int i = cells.size - 1; i >= 0; i--) if (cells.get(i).actor == actor) cells.removeIndex(i);
      return super.removeChild(actor);
   }

   @Override
   protected void sizeChanged() { layout(); }

   private float space(Cell c) { return c.endsRow || c == cells.peek() ? 0 : c.spaceRight; }
   private float w(Cell c) { return (c.width >= 0 ? c.width : cellWidth >= 0 ? cellWidth : prefW(c.actor)) + c.padLeft + c.padRight + space(c); }
   private float h(Cell c) { return (c.height >= 0 ? c.height : cellHeight >= 0 ? cellHeight : prefH(c.actor)) + c.padTop + c.padBottom; }

   // A table in a cell takes its preferred size; other actors keep theirs.
   private static float prefW(b_2 a) { return a instanceof GridLayout ? ((GridLayout) a).getPrefWidth() : a.K(); }
   private static float prefH(b_2 a) { return a instanceof GridLayout ? ((GridLayout) a).getPrefHeight() : a.y(); }

   private float[][] measure() {
      int rows = 0, cols = 0, col = 0;
      for (Cell c : cells) {
         cols = Math.max(cols, ++col);
         if (c.endsRow) {
            rows++;
            col = 0;
         }
      }
      if (col > 0) rows++;
      float[] colW = new float[cols], rowH = new float[rows];
      int r = 0;
      col = 0;
      for (Cell c : cells) {
         colW[col] = Math.max(colW[col], w(c));
         rowH[r] = Math.max(rowH[r], h(c));
         col++;
         if (c.endsRow) {
            r++;
            col = 0;
         }
      }
      return new float[][] {colW, rowH};
   }

   private static float sum(float[] v) {
      float s = 0;
      for (float f : v) s += f;
      return s;
   }

   public float getPrefWidth() { return sum(measure()[0]); }
   public float getPrefHeight() { return sum(measure()[1]); }

   public void pack() {
      t0(getPrefWidth(), getPrefHeight());
      layout();
   }

   /** Places each cell's actor, centred in its cell, the whole grid centred in the table. */
   public void layout() {
      float[][] m = measure();
      float[] colW = m[0], rowH = m[1];
      float left = (K() - sum(colW)) / 2, top = (y() + sum(rowH)) / 2;
      float x = left;
      int r = 0, col = 0;
      for (Cell c : cells) {
         if (c.width >= 0 || c.height >= 0 || c.actor instanceof GridLayout) c.actor.t0(c.width >= 0 ? c.width : prefW(c.actor), c.height >= 0 ? c.height : prefH(c.actor));
         float innerW = colW[col] - c.padLeft - c.padRight - space(c), innerH = rowH[r] - c.padTop - c.padBottom;
         c.actor.m0(x + c.padLeft + (innerW - c.actor.K()) / 2, top - c.padTop - (innerH + c.actor.y()) / 2);
         x += colW[col++];
         if (c.endsRow) {
            top -= rowH[r++];
            x = left;
            col = 0;
         }
      }
   }
}
