/*
 * Builds rectangle GradientDrawables with an optional fill color and a separate radius for each
 * corner.
 */
package com.xj.text2voice.utils;

import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;

public class DrawableUtil {

  /**
   * Throws even when reached by reflection, so the class is used only through its static methods.
   */
  private DrawableUtil(){
    throw new UnsupportedOperationException("The class " + getClass().getSimpleName()
      + " can not be instantiated!");
  }

  public static GradientDrawable createRectangleDrawable(
    @ColorInt int color, float topLeft, float topRight, float bottomLeft, float bottomRight){
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.RECTANGLE);
    // The radii array holds an x,y pair per corner, clockwise from the top left, so bottomRight
    // comes before bottomLeft despite the parameter order; e.g. (color, 8, 8, 0, 0) rounds only
    // the top corners.
    drawable.setCornerRadii(new float[]{
      topLeft, topLeft,
      topRight, topRight,
      bottomRight, bottomRight,
      bottomLeft, bottomLeft
    });
    drawable.setColor(color);
    return drawable;
  }

  /**
   * Same corners as above, but no fill color is set here.
   */
  public static GradientDrawable createRectangleDrawable(
    float topLeft, float topRight, float bottomLeft, float bottomRight){
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.RECTANGLE);
    drawable.setCornerRadii(new float[]{
      topLeft, topLeft,
      topRight, topRight,
      bottomRight, bottomRight,
      bottomLeft, bottomLeft
    });
    return drawable;
  }

  public static GradientDrawable createRectangleDrawable(@ColorInt int color){
    // All radii are zero, so this gives a plain square-cornered fill.
    return createRectangleDrawable(color, 0, 0, 0, 0);
  }
}
