package dev.belneren.wmenus;

import java.util.List;

import net.kyori.adventure.text.Component;

/**
 * Base class for object categories
 */
abstract class CatButPickerCategory {
  /**
   * Constructor for subclasses.
   */
  protected CatButPickerCategory() {}

  /**
   * Gets the title of the object category.
   * 
   * @return The title as a {@link Component}.
   */
  public abstract Component getTitle();

  /**
   * Gets the tooltip of the object category.
   * 
   * @return The tooltip as a {@link Component}.
   */
  public abstract Component getTooltip();

  /**
   * Gets a list of all objects in the category.
   * 
   * @return A list of objects
   */
  protected abstract List<?> getItems();

  /**
   * Converts an object to a title for the UI.
   * 
   * @param item The object to convert to a title.
   * @return The title as a {@link Component}.
   */
  protected abstract Component toTitle(Object item);
}
