/*
 * Public builder for an enchantment picker: it collects a title, enchantment categories, a
 * callback for the chosen enchantment and an optional cancel action, then opens the picker for a
 * player. open rejects a missing callback and substitutes the title "Pick enchantment" and
 * DEFAULT_CATEGORIES when none were set. It then hands a PickerSession to the picker from
 * WMenus.get().getCatButPicker().
 */
package dev.belneren.wmenus;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;

/**
 * The public API, which a user can use to open an enchantment picker.
 */
public final class EnchantmentPicker {

    private Component title;

    public static EnchantmentPicker builder() {
        return new EnchantmentPicker();
    }

    /**
     * Final, so categories(...) clears and refills this list instead of replacing it; entries keep
     * the order they were added in.
     */
    private final List<EnchantmentPickerCategory> categories = new LinkedList<>();
    private Consumer<Enchantment> callback;
    private Runnable cancel;

    private EnchantmentPicker() {

    }

    /**
     * Runs at the start of open, so a builder with no callback fails with IllegalStateException
     * before any menu is built.
     */
    void validate() {
        if (this.callback == null) {
            throw new IllegalStateException("A callback is not provided!");
        }
    }

    public EnchantmentPicker title(final String title) {
        Objects.requireNonNull(title);
        // Strips surrounding whitespace before wrapping the text, so " Enchants " becomes
        // "Enchants".
        final String doneStrippingTitle = title.strip();
        this.title = Component.text(doneStrippingTitle);
        return this;
    }

    public EnchantmentPicker title(final Component title) {
        this.title = Objects.requireNonNull(title);
        return this;
    }

    public EnchantmentPicker addCategory(final EnchantmentPickerCategory category) {
        Objects.requireNonNull(category);
        this.categories.add(category);
        return this;
    }

    public EnchantmentPicker categories(final List<EnchantmentPickerCategory> categories) {
        Objects.requireNonNull(categories);
        this.categories.clear();
        this.categories.addAll(categories);
        return this;
    }

    /**
     * Called when an enchantment is selected.
     *
     * @throws NullPointerException if {@code callback} is {@code null}
     */
    public EnchantmentPicker callback(final Consumer<Enchantment> callback) {
        this.callback = Objects.requireNonNull(callback);
        return this;
    }

    /**
     * Called when the enchantment selection is canceled.
     */
    public EnchantmentPicker cancel(final Runnable cancel) {
        // Null is accepted here and means there is no cancel action.
        this.cancel = cancel;
        return this;
    }

    public void open(final Player player) {
        Objects.requireNonNull(player);
        this.validate();

        // Apply defaults
        Component title = this.title;
        if (title == null) {
            title = Component.text("Pick enchantment");
        }

        // An empty list, whether never filled or cleared by categories(List.of()), falls back to
        // the default set.
        List<EnchantmentPickerCategory> categories = this.categories;
        if (categories.isEmpty()) {
            categories = EnchantmentPickerCategory.DEFAULT_CATEGORIES;
        }

        final var session = new CatButPickerService.PickerSession(
                player,
                title,
                categories,
                callback,
                this.cancel
        );

        WMenus
                .get()
                .getCatButPicker()
                .open(session);
    }
}
