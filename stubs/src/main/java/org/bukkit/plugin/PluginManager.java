// Stand-in for the Bukkit API: the loaded plugins, their event handlers and the defined permissions.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Permission> permissions = new HashMap<>();
	private final List<Handler> handlers = new ArrayList<>();

	private static class Handler {
		final EventPriority priority;
		final Listener listener;
		final Method method;

		Handler(EventPriority priority, Listener listener, Method method) {
			this.priority = priority;
			this.listener = listener;
			this.method = method;
		}
	}

	public List<JavaPlugin> getPlugins() {
		return plugins;
	}

	public JavaPlugin getPlugin(String name) {
		for (JavaPlugin plugin : plugins)
			if (plugin.getDescription().getName().equals(name))
				return plugin;
		return null;
	}

	/** Registers the listener's @EventHandler methods that take one event. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Only public methods count and the plugin is not checked; Bukkit also registers
		// non-public handlers and refuses a disabled plugin.
		for (Method method : listener.getClass().getMethods()) {
			EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation != null && method.getParameterCount() == 1)
				handlers.add(new Handler(annotation.priority(), listener, method));
		}
		handlers.sort(Comparator.comparing(handler -> handler.priority));
	}

	/** Runs the event's handlers from the lowest priority to the highest; one that throws is reported. */
	public void callEvent(Object event) {
		for (Handler handler : new ArrayList<>(handlers))
			if (handler.method.getParameterTypes()[0].isInstance(event))
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException e) {
					Bukkit.getServer().report(e.getCause());
				} catch (IllegalAccessException e) {
					Bukkit.getServer().report(e);
				}
	}

	public void addPermission(Permission permission) {
		// Bukkit lower-cases permission names; here case counts.
		if (permissions.putIfAbsent(permission.getName(), permission) != null)
			throw new IllegalArgumentException("The permission " + permission.getName() + " is already defined");
	}

	public void removePermission(Permission permission) {
		permissions.remove(permission.getName());
	}
}
