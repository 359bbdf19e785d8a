package unnamed;

/**
 * What made the app send its im-alive. The intent action is the package plus the name.
 */
public enum ImAliveAction {
	ACTION_APP_START,
	ACTION_INTERNAL_NOTIFICATION,
	ACTION_BOOT_COMPLETED,
	ACTION_POWER_CONNECTED,
	ACTION_CONNECTIVITY_CHANGE;

	public String intentAction() {
		return "br.com.bellalio.recarga.multi." + name();
	}
}
