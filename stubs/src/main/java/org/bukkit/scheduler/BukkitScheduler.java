// Stand-in for Bukkit's scheduler: runs tasks on the server's tick count.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final List<Long> due = new ArrayList<Long>();
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	private long tick;
	private int lastId;

	/**
	 * Null plugin accepted, unlike Bukkit.
	 */
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		due.add(tick + delay);
		tasks.add(task);
		return ++lastId;
	}

	/** Advances the server by that many ticks, running each task in the tick it is due. */
	public void runTicks(int ticks) {
		for (int i = 0; i < ticks; i++) {
			tick++;
			for (int t = 0; t < tasks.size(); t++) {
				if (due.get(t) <= tick) {
					due.remove(t);
					tasks.remove(t--).run();
				}
			}
		}
	}
}
