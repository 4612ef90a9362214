/*
 * Each test builds a fresh Server on a temporary plugins folder, with Admin holding knockit.create
 * and Spieler at lowered health and food so that resets show. Actions go through command,
 * writeSign, rightClick, click and die, and the checks read chat lines, position, stats and
 * inventory slots. The tests cover commands, spawns kept across a restart, leaving, join signs,
 * the kit menu, death messages, timed respawn and event cancelling.
 */
package de.tordetor;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.bukkit.*;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.*;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

import de.tordetor.commands.*;
import de.tordetor.main.Main;

/** Runs KnockIT on the stand-in server, which loads the plug-in from plugin.yml. */
public class KnockITTest {

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private Server server;
	private Player admin, player;

	@Before
	public void start() throws Exception {
		// The constructor points Bukkit.server at this instance and loads the plug-in from the
		// folder.
		server = new Server(plugins.getRoot());
		admin = server.player("Admin");
		admin.permissions.add("knockit.create");
		player = server.player("Spieler");
		// These are below the full 20 health and 20 food, so values found at 20 later prove that
		// the plug-in restored them.
		player.setHealth(4);
		player.setFoodLevel(3);
	}

	/**
	 * The admin stands at the point first, because the subcommand saves the sender's position.
	 */
	private void setSpawn(String subcommand, String world, double x, double y, double z) {
		admin.teleport(new Location(server.world(world), x, y, z));
		server.command(admin, "/knockit " + subcommand);
	}

	private static List<Object> state(Player p) {
		Location at = p.getLocation();
		return Arrays.<Object>asList(p.getWorld().getName(), at.getX(), at.getY(), at.getZ(), p.getHealth(), p.getMaxHealth(), p.getFoodLevel(), p.getGameMode());
	}

	/**
	 * Gives null for an empty slot, else type, amount and the enchantment's level, which is null
	 * when absent; e.g. a knockback-1 stick reads STICK 1 1.
	 */
	private static Object item(Player p, int slot, Enchantment enchantment) {
		ItemStack item = p.getInventory().getItem(slot);
		return item == null ? null : item.getType() + " " + item.getAmount() + " " + item.getItemMeta().getEnchants().get(enchantment);
	}

	/**
	 * The start spawn is rounded down to whole blocks: 10.7, 64, -2.2 arrives as 10.0, 64.0, -3.0,
	 * with health and food full.
	 */
	private static void assertInArenaWithKit(Player p) {
		assertEquals(Arrays.asList("arena", 10.0, 64.0, -3.0, 20.0, 20.0, 20, GameMode.SURVIVAL), state(p));
		assertEquals("STICK 1 1", item(p, 0, Enchantment.KNOCKBACK));
		assertEquals("CHEST 1 null", item(p, 8, Enchantment.KNOCKBACK));
	}

	@Test
	public void startLoadsMainWithItsCommands() {
		assertTrue(server.plugin instanceof Main);
		assertTrue(server.plugin.getCommand("knockit").getExecutor() instanceof Arena);
		assertTrue(server.plugin.getCommand("l").getExecutor() instanceof ArenaLeave);
	}

	@Test
	public void knockitShowsUsageOnlyWithPermission() {
		// Without knockit.create the player gets no reply, not even the usage line, and setstart
		// saves nothing.
		server.command(admin, "/knockit");
		assertEquals(Arrays.asList(Main.prefix + "§7/knockit setstart|setleave|l"), admin.messages);
		server.command(player, "/knockit");
		server.command(player, "/knockit setstart");
		assertEquals(Arrays.asList(), player.messages);
		assertNull(server.plugin.getConfig().get("Start"));
	}

	@Test
	public void spawnsAreSavedAndSurviveARestart() throws Exception {
		setSpawn("setstart", "arena", 10.7, 64, -3.2);
		setSpawn("setleave", "lobby", 1, 70, 2);
		assertEquals(Arrays.asList(Main.prefix + "§7Der Spawnpunkt der Arena wurde gesetzt.", Main.prefix + "§7Der Spawn zum Verlassen der Runde wurde gesetzt."), admin.messages);
		// A second Server on the same folder reads the config saved on disk.
		FileConfiguration config = new Server(plugins.getRoot()).plugin.getConfig();
		// X keeps 10.7 in the file, so rounding comes at teleport time.
		assertEquals(Arrays.<Object>asList("arena", 10.7, -3.2, "lobby", 70.0), Arrays.<Object>asList(config.getString("Start.1.World"),
				config.getDouble("Start.1.X"), config.getDouble("Start.1.Z"), config.getString("Start.2.World"), config.getDouble("Start.2.Y")));
	}

	@Test
	public void leaveEmptiesInventoryAndSendsToLobby() {
		setSpawn("setleave", "lobby", 5.5, 70.9, -2.5);
		player.getInventory().setItem(3, new ItemStack(Material.BOW));
		server.command(player, "/l");
		assertEquals(Arrays.asList(Main.prefix + "§7Du hast §9KnockIT §7verlassen und", "§7wurdest zum §6Spawn §7teleportiert."), player.messages);
		// The leave spawn 5.5, 70.9, -2.5 rounds down to 5, 70, -3.
		assertEquals(Arrays.asList("lobby", 5.0, 70.0, -3.0, 20.0, 20.0, 20, GameMode.SURVIVAL), state(player));
		assertNull(item(player, 3, null));
		assertEquals(Arrays.asList("COMPASS 1 null", "BLAZE_ROD 1 null", "SKULL_ITEM 1 null"), Arrays.asList(item(player, 0, null), item(player, 2, null), item(player, 4, null)));
	}

	@Test
	public void signIsRewrittenOnlyForCreators() {
		// The admin's lower-case [knockit] is still rewritten, while the player's [KnockIT] stays
		// as typed because the player lacks knockit.create.
		Sign sign = server.writeSign(admin, "[knockit]");
		assertEquals(Arrays.asList("§7[§9Knock§fIT§7]", "§eArena1", "§7-==§4Online§7==-", "[Betreten]"), Arrays.asList(sign.getLine(0), sign.getLine(1), sign.getLine(2), sign.getLine(3)));
		sign = server.writeSign(player, "[KnockIT]");
		assertEquals(Arrays.asList("[KnockIT]", ""), Arrays.asList(sign.getLine(0), sign.getLine(1)));
	}

	@Test
	public void joinSignSendsToArenaWithKit() {
		setSpawn("setstart", "arena", 10.7, 64, -2.2);
		// A [Shop] sign changes nothing: the player keeps the origin, health 4 and food 3.
		server.rightClick(player, server.writeSign(admin, "[Shop]"));
		assertEquals(Arrays.asList("world", 0.0, 0.0, 0.0, 4.0, 20.0, 3, GameMode.SURVIVAL), state(player));
		server.rightClick(player, server.writeSign(admin, "[KnockIT]"));
		assertEquals(Arrays.asList(Main.prefix + "§7Du hast das Spiel §9KnockIT §7betreten."), player.messages);
		assertInArenaWithKit(player);
	}

	@Test
	public void chestInHandOpensKitMenu() {
		// An empty hand opens nothing; the chest must be in the held slot.
		server.rightClick(player, null);
		assertNull(player.getOpenInventory());
		player.getInventory().setItem(8, new ItemStack(Material.CHEST));
		player.heldSlot = 8;
		server.rightClick(player, null);
		Inventory menu = player.getOpenInventory();
		assertEquals(Arrays.<Object>asList("§eKits", 27, Material.BOW, Material.STICK), Arrays.asList(menu.getTitle(), menu.getSize(), menu.getItem(1).getType(), menu.getItem(3).getType()));
		server.rightClick(player, server.writeSign(admin, "[Shop]"));
		assertNotSame(menu, player.getOpenInventory());
	}

	@Test
	public void kitClicksHandOutKits() {
		player.getInventory().setItem(8, new ItemStack(Material.CHEST));
		player.getInventory().setItem(7, new ItemStack(Material.COMPASS));
		player.heldSlot = 8;
		server.rightClick(player, null);
		// The stick kit gives a knockback-2 stick and empties other slots such as the compass in
		// 7, but keeps the chest.
		server.click(player, 3);
		assertEquals(Arrays.asList("STICK 1 2", null, "CHEST 1 null"), Arrays.asList(item(player, 0, Enchantment.KNOCKBACK), item(player, 7, null), item(player, 8, null)));
		// The bow kit gives a knockback-1 stick, a bow with arrow knockback 3 and 5 arrows.
		server.click(player, 1);
		assertEquals(Arrays.asList("STICK 1 1", "BOW 1 3", "ARROW 5 null", "CHEST 1 null"), Arrays.asList(item(player, 0, Enchantment.KNOCKBACK),
				item(player, 1, Enchantment.ARROW_KNOCKBACK), item(player, 5, null), item(player, 8, null)));
		server.click(player, 0);
		// With the menu closed, clicking the compass in the player's own slot 5 must leave the
		// inventory unchanged.
		player.openInventory(null);
		player.getInventory().setItem(5, new ItemStack(Material.COMPASS));
		ItemStack[] kit = player.getInventory().getContents();
		server.click(player, 5);
		assertArrayEquals(kit, player.getInventory().getContents());
	}

	@Test
	public void deathClearsDropsAndTellsDeadAndKiller() {
		player.getInventory().setItem(0, new ItemStack(Material.STICK));
		// Drops are emptied; the dead player gets a personal line and the killer a kill line, each
		// before the broadcast death message.
		assertEquals(Arrays.asList(), player.die(admin).getDrops());
		String message = Main.prefix + "§9Spieler§7 wurde getötet.";
		assertEquals(Arrays.asList(Main.prefix + "§7Du wurdest getötet.", message), player.messages);
		assertEquals(Arrays.asList(Main.prefix + "§7Du hast §9Spieler§7 erfolgreich getötet.", message), admin.messages);
		admin.messages.clear();
		admin.die(null);
		assertEquals(Arrays.asList(Main.prefix + "§7Du wurdest getötet.", Main.prefix + "§9Admin§7 wurde getötet."), admin.messages);
	}

	@Test
	public void autoRespawnPutsTheDeadInTheArenaWithKit() {
		setSpawn("setstart", "arena", 10, 64, -3);
		// The player never calls respawn, yet the plug-in revives it after 20 ticks; admin
		// respawns at once and still gets the kit.
		player.die(null);
		admin.die(null);
		admin.spigot().respawn();
		server.getScheduler().runTicks(19);
		assertTrue(player.isDead());
		// Tick 19 was too early; tick 20 after the death respawns the player.
		server.getScheduler().runTicks(1);
		assertInArenaWithKit(player);
		assertEquals("STICK 1 1", item(admin, 0, Enchantment.KNOCKBACK));
	}

	@Test
	public void protectionCancelsAllButPlacing() {
		// Block contact damage and a player's fall damage end cancelled along with the other
		// events.
		for (Event event : new Event[] { new BlockBreakEvent(), new PlayerDropItemEvent(), new PlayerPickupItemEvent(), new WeatherChangeEvent(),
				new EntityDamageByBlockEvent(player, DamageCause.CONTACT), new EntityDamageEvent(player, DamageCause.FALL) }) {
			assertTrue(server.call(event).isCancelled());
		}
		assertTrue(server.click(player, 0).isCancelled());
		BlockPlaceEvent place = new BlockPlaceEvent();
		place.setCancelled(true);
		// An already cancelled place event comes back uncancelled, so placing is actively allowed.
		assertFalse(server.call(place).isCancelled());
	}

	@Test
	public void onlyPlayersFallDamageIsCancelled() {
		// A non-player's fall and a plain contact damage event, not by block, stay allowed.
		assertFalse(server.call(new EntityDamageEvent(new Entity(), DamageCause.FALL)).isCancelled());
		assertFalse(server.call(new EntityDamageEvent(player, DamageCause.CONTACT)).isCancelled());
	}
}
