/*
 * Plugin entry point that owns one instance of each menu and dialog service. onEnable constructs
 * all of them with this plugin as their owner. The static get() lets builders such as
 * TextInputDialog look up the running instance and reach a service through the getters below.
 * Every getter returns null until onEnable has run.
 */
package dev.belneren.wmenus;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main class for the plugin.
 */
public class WMenus extends JavaPlugin
{
  // -------------------------------------------------- //
  // Static Accessor
  // -------------------------------------------------- //

  static WMenus get() { return WMenus.getPlugin(WMenus.class); }

  // -------------------------------------------------- //
  // Instance Accessor
  // -------------------------------------------------- //

  private AmountPickerService amountPicker;
  private DurationPickerService durationPicker;
  private CatInvPickerService catInvPicker;
  private CatButPickerService catButPicker;
  private ButPickerService butPicker;
  private ConfirmationDialogService confirmationDialog;
  private MessageDialogService messageDialog;
  private TextInputDialogService textInputDialog;
  private WojoService wojo;

  // -------------------------------------------------- //
  // Overridden Methods
  // -------------------------------------------------- //

  @Override
  public void onEnable()
  {
    // Initiate services / call registration methods
    this.amountPicker = new AmountPickerService(this);
    this.durationPicker = new DurationPickerService(this);
    this.catInvPicker = new CatInvPickerService(this);
    // Of the services created here, only the category inventory picker is registered as a Bukkit
    // event listener, so it must be constructed before this call.
    getServer().getPluginManager().registerEvents(this.catInvPicker, this);
    this.catButPicker = new CatButPickerService(this);
    this.butPicker = new ButPickerService(this);
    this.confirmationDialog = new ConfirmationDialogService(this);
    this.messageDialog = new MessageDialogService(this);
    this.textInputDialog = new TextInputDialogService(this);
    this.wojo = new WojoService(this);

    getLogger().info("Started " + this.getName() + ".");
  }

  // -------------------------------------------------- //
  // Getters
  // -------------------------------------------------- //

  AmountPickerService getAmountPicker() {return this.amountPicker;}
  DurationPickerService getDurationPicker() { return this.durationPicker; }
  CatInvPickerService getCatInvPicker() { return this.catInvPicker; }
  CatButPickerService getCatButPicker() { return this.catButPicker; }
  public ButPickerService getButPicker() { return this.butPicker; }
  ConfirmationDialogService getConfirmationDialog() { return this.confirmationDialog; }
  public MessageDialogService getMessageDialog() { return this.messageDialog; }
  /**
   * Package-private, so only code in this package, such as TextInputDialog.open, can reach this
   * service.
   */
  TextInputDialogService getTextInputDialog() { return this.textInputDialog; }
  public WojoService getWojo() { return this.wojo; }
}
