/*
 * Describes the fields of a multi-field form. The abstract base holds a required name plus
 * optional label, tooltip and title components, and three nested kinds add their own settings for
 * a number range, a duration or an item type. Instances come only from the static factories
 * amount, duration and item, since every constructor is private. Setters return this for chaining,
 * but the base setters return WojoEntry, so in a chain the kind-specific setters must come before
 * label, tooltip or title. Each kind turns a current value into a button label through toLabelVal.
 */
package dev.belneren.wmenus;

import java.time.Duration;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import net.kyori.adventure.text.Component;

import org.bukkit.inventory.ItemType;

public abstract class WojoEntry {

    public static class WojoAmount extends WojoEntry {
        /**
         * The defaults give a range of 1 to 100 in steps of 1, starting at 1. These values are
         * stored as given and passed on unchanged to the amount picker.
         */
        private float start = 1f;
        private float end = 100f;
        private float step= 1f;
        private float initial = 1f;

        private WojoAmount (String name) {
            super(name);
        }

        public float start() {return start;}
        public WojoAmount start(float start) {
            this.start = start;
            return this;
        } 

        public float end() {return end;}
        public WojoAmount end(float end) {
            this.end = end;
            return this;
        }

        public float step() {return step;}
        public WojoAmount step(float step) {
            this.step = step;
            return this;
        }

        public float initial() {return initial;}
        public WojoAmount initial(float initial) {
            this.initial = initial;
            return this;
        }

        @Override
        protected Component toLabelVal(Object current) {
            // The value must be a non-null Float, because the cast unboxes it. With no label and a
            // value of 5, the text reads "Amount: 5.0".
            float fl = (float) current;
            return (label() == null ? Component.text("Amount") : label())
                    .append(Component.text(": "))
                    .append(Component.text(String.valueOf(fl)));
        }
    }

    public static class WojoDuration extends WojoEntry {
        /**
         * This flag is passed on to the duration picker as its allowNull setting. initial starts
         * as null, which format shows as None.
         */
        private boolean allowNull = false;
        private Duration initial;

        private WojoDuration (String name) {
            super(name);
        }

        public boolean allowNull() {return allowNull;}
        public WojoDuration allowNull(boolean allowNull) {
            this.allowNull = allowNull;
            return this;
        }

        public Duration initial() {return initial;}
        public WojoDuration initial(Duration initial) {
            this.initial = initial;
            return this;
        }

        @Override
        protected Component toLabelVal(Object current) {
            Duration duration = (Duration) current;
            return (label() == null ? Component.text("Duration") : label())
                    .append(Component.text(": "))
                    .append(Component.text(format(duration)));
        }

        /**
         * Splits whole seconds into days, hours, minutes and seconds, dropping fractions of a
         * second and any unit that is zero. For example, 90061 seconds gives 1, 1, 1 and 1,
         * printed as "01d 01h 01m 01s", while 3600 gives just "01h". %02d only sets a minimum
         * width, so 120 days prints as "120d".
         */
        private static String format(Duration duration) {
            if (duration == null) return "None";
            long totalSeconds = duration.getSeconds();

            long days = totalSeconds / 86400;
            long hours = (totalSeconds % 86400) / 3600;
            long minutes = (totalSeconds % 3600) / 60;
            long seconds = totalSeconds % 60;

            StringBuilder sb = new StringBuilder();
            if (days > 0) sb.append(String.format("%02dd ", days));
            if (hours > 0) sb.append(String.format("%02dh ", hours));
            if (minutes > 0) sb.append(String.format("%02dm ", minutes));
            if (seconds > 0) sb.append(String.format("%02ds ", seconds));

            // A zero or negative duration leaves no unit above zero, so the builder stays empty
            // and the result is "00s". trim removes the space left after the last unit.
            return sb.isEmpty() ? "00s" : sb.toString().trim();
        }
    }

    public static class WojoItem extends WojoEntry {
        /**
         * The list stays mutable inside the entry, and callers see it only through the read-only
         * view from categories().
         */
        private List<ItemPickerCategory> categories = new LinkedList<>();
        private ItemType initial;

        private WojoItem (String name) {
            super(name);
        }

        public List<ItemPickerCategory> categories() {return Collections.unmodifiableList(categories);}

        public WojoItem addCategory(ItemPickerCategory category) {
            Objects.requireNonNull(category);
            categories.add(category);
            return this;
        }

        /**
         * Replaces the contents by copying the given elements, so later changes to the caller's
         * list do not reach this entry.
         */
        public WojoItem categories(List<ItemPickerCategory> categories) {
            Objects.requireNonNull(categories);
            this.categories.clear();
            this.categories.addAll(categories);
            return this;
        }

        public ItemType initial() {return initial;}
        public WojoItem initial(ItemType initial) {
            this.initial = initial;
            return this;
        }

        @Override
        protected Component toLabelVal(Object current) {
            ItemType it = (ItemType) current;
            return (label() == null ? Component.text("Item") : label())
                    .append(Component.text(": "))
                    .append(it == null ? Component.text("None") : Component.translatable(it));
        }
    }

    /**
     * The name is the key for the entry's value in the form's shared data map and in
     * WojoResponseData.
     */
    private final String name;
    private Component label;
    private Component tooltip;
    private Component title;

    public static WojoAmount amount(String name) {
        return new WojoAmount(name);
    }

    public static WojoDuration duration(String name) {
        return new WojoDuration(name);
    }

    public static WojoItem item(String name) {
        return new WojoItem(name);
    }

    private WojoEntry(String name) {
        this.name = Objects.requireNonNull(name);
    }

    public String name() {return name;}

    public Component label() {return label;}
    /**
     * The String forms reject null and strip surrounding whitespace. The Component forms accept
     * null, which clears the value; for label, that lets each kind fall back to its own default
     * word.
     */
    public WojoEntry label(String label) {
        Objects.requireNonNull(label);
        label = label.strip();
        this.label = Component.text(label);
        return this;
    }
    public WojoEntry label(Component label) {
        this.label = label;
        return this;
    }

    public Component tooltip() {return tooltip;}
    public WojoEntry tooltip(String tooltip) {
        Objects.requireNonNull(tooltip);
        tooltip = tooltip.strip();
        this.tooltip = Component.text(tooltip);
        return this;
    }
    public WojoEntry tooltip(Component tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public Component title() {return title;}
    public WojoEntry title(String title) {
        Objects.requireNonNull(title);
        title = title.strip();
        this.title = Component.text(title);
        return this;
    }
    public WojoEntry title(Component title) {
        this.title = title;
        return this;
    }

    // Builds the button label showing the entry's current value.
    protected abstract Component toLabelVal(Object object);
}
