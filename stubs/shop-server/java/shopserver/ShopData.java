// The stand-in for the shop's servers, for local runs and tests: the catalogue read from
// shop-data.json and everything computed from it (prices, customisations, browse pages, filters,
// delivery dates, stores, EMI). Not part of the app.
package shopserver;

import com.google.gson.*;
import com.google.gson.reflect.TypeToken;

import java.io.*;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.*;
import java.util.stream.Collectors;

final class ShopData {
	static final Gson G = new Gson();
	static final int PAGE = 24;
	static final String[] GROUPS = {"Category", "Metal", "Purity", "Price", "Style"};

	static final class Size { int key; String value; }
	static final class Cat { String tag, name; List<Size> sizes = List.of(); int defaultSize; }
	static final class Prod {
		int id, pop, diaN, gemN, mk, mkOff, diaOff, flatOff, days, stock, deal, gmsOff;
		String code, name, cat, metal = "Gold", added, set, gem, height, width;
		double wt, diaCt, gemPrice;
		boolean sol, video;
		List<String> tags = List.of(), colors, purities, dia = List.of();
	}
	static final class Store { int id; String sid, name, city, group, address, pin, phone, wa, hours, lat, lon; List<Integer> designs = List.of(); }
	static final class Pin { String pin, city, state; int days; double lat, lon; boolean tah; }
	static final class Dia { String clarity, color; int perCt; }
	static final class SolQ { String clarity, color; int perCt; }
	static final class Band { String tag, name; long max; }

	/** One customisation of a design: indexes into its colours, purities, diamond types, solitaire carats and qualities (-1: none). */
	static final class Cz {
		final Prod p; final int ci, pi, di, si, qi; final Size size;
		Cz(Prod p, int ci, int pi, int di, int si, int qi, Size size) { this.p = p; this.ci = ci; this.pi = pi; this.di = di; this.si = si; this.qi = qi; this.size = size; }
		int id() { return p.id * 100000 + ci * 10000 + pi * 1000 + Math.max(di, 0) * 100 + Math.max(si, 0) * 10 + Math.max(qi, 0); }
		String code() { return p.id + "-" + id(); }
		boolean isDefault() { return ci == 0 && pi == 0 && di <= 0 && si <= 0 && qi <= 0; }
		Cz withSize(Size s) { return new Cz(p, ci, pi, di, si, qi, s); }
	}

	static final class Price { double wt; long gold, making, makingAfter, dia, diaAfter, sol, gem, before, after, gstB, gstA, price, disc; int pct; }

	final JsonObject root, app;
	final String site, media;
	final int gst;
	final Map<String, Integer> rates;
	final Map<String, Dia> dias;
	final List<String> solCarats;
	final List<SolQ> solQs;
	final List<Cat> cats;
	final List<Prod> prods;
	final List<Store> stores;
	final List<Pin> pins;
	final List<Band> bands;
	final Map<String, Integer> tagGroup = new LinkedHashMap<>();   // canonical tag -> filter group
	final Map<String, String> tagName = new HashMap<>();           // canonical tag -> display name
	final Map<String, String> tagByNorm = new HashMap<>();         // normalised spelling -> canonical tag
	final Map<Integer, Set<String>> prodTags = new HashMap<>();

	static ShopData load() throws IOException {
		Path path = Paths.get(System.getProperty("shopserver.data", "stubs/shop-server/shop-data.json"));
		String text;
		if (Files.exists(path)) {
			text = Files.readString(path);
		} else {
			try (InputStream in = ShopData.class.getResourceAsStream("/shop-data.json")) {
				if (in == null) throw new FileNotFoundException(path.toAbsolutePath().toString());
				text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		}
		return new ShopData(JsonParser.parseString(text).getAsJsonObject());
	}

	private <T> T read(String key, TypeToken<T> type) { return G.fromJson(root.get(key), type.getType()); }

	ShopData(JsonObject root) {
		this.root = root;
		app = root.getAsJsonObject("app");
		site = root.get("site").getAsString();
		media = root.get("media").getAsString();
		gst = root.get("gstPercent").getAsInt();
		rates = read("rates", new TypeToken<>() {});
		dias = read("diamonds", new TypeToken<>() {});
		JsonObject sol = root.getAsJsonObject("solitaire");
		solCarats = G.fromJson(sol.get("carats"), new TypeToken<List<String>>() {}.getType());
		solQs = G.fromJson(sol.get("qualities"), new TypeToken<List<SolQ>>() {}.getType());
		cats = read("categories", new TypeToken<>() {});
		prods = read("products", new TypeToken<>() {});
		stores = read("stores", new TypeToken<>() {});
		pins = read("pincodes", new TypeToken<>() {});
		bands = read("priceBands", new TypeToken<>() {});
		for (Cat c : cats) tag(c.tag, 0, c.name);
		for (String m : List.of("yellow-gold", "white-gold", "rose-gold", "platinum")) tag(m, 1, words(m));
		for (String r : List.of("24", "22", "18", "14")) tag(r + "kt", 2, r + " KT");
		tag("pt950", 2, "Platinum 950");
		for (Band b : bands) tag(b.tag, 3, b.name);
		for (Prod p : prods) for (String t : p.tags) if (!tagGroup.containsKey(t)) tag(t, 4, words(t));
		for (Prod p : prods) if (p.set != null && !tagGroup.containsKey(p.set)) tag(p.set, 4, words(p.set) + " Collection");
		for (Prod p : prods) {
			Set<String> s = new LinkedHashSet<>();
			s.add(p.cat);
			for (String c : p.colors) s.add(plat(p) ? "platinum" : c.toLowerCase(Locale.ROOT) + "-gold");
			for (String r : p.purities) s.add(plat(p) ? "pt950" : r + "kt");
			long d = price(def(p)).disc;
			s.add(bands.stream().filter(b -> d <= b.max).findFirst().orElse(bands.get(bands.size() - 1)).tag);
			s.addAll(p.tags);
			if (p.set != null) s.add(p.set);
			prodTags.put(p.id, s);
		}
	}

	private void tag(String t, int group, String name) { tagGroup.put(t, group); tagName.put(t, name); tagByNorm.put(norm(t), t); }
	static String norm(String s) { return s == null ? "" : s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", ""); }
	static String words(String t) {
		StringBuilder b = new StringBuilder();
		for (String w : t.split("-+")) b.append(b.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
		return b.toString();
	}

	// ---------- lookups ----------
	static boolean plat(Prod p) { return "Platinum".equalsIgnoreCase(p.metal); }
	Cat cat(Prod p) { return cats.stream().filter(c -> c.tag.equals(p.cat)).findFirst().orElseThrow(); }
	boolean coin(Prod p) { return p.cat.equals("gold-coins"); }
	Prod prod(int id) { return prods.stream().filter(p -> p.id == id).findFirst().orElse(null); }
	Pin pin(String code) { return code == null ? null : pins.stream().filter(p -> p.pin.equals(code.trim())).findFirst().orElse(null); }
	Pin nearestPin(double lat, double lon) { return pins.stream().min(Comparator.comparingDouble(p -> dist(p.lat, p.lon, lat, lon))).orElse(null); }
	Store store(String idOrSid) { return stores.stream().filter(s -> s.sid.equalsIgnoreCase(idOrSid) || String.valueOf(s.id).equals(idOrSid) || String.valueOf(s.id).equals(unb64(idOrSid))).findFirst().orElse(null); }
	/** The app's store id: Base64 of the numeric id (what stores-details gives as sid and the app's store cards send). */
	static String b64(int id) { return Base64.getEncoder().encodeToString(String.valueOf(id).getBytes(StandardCharsets.UTF_8)); }
	/** Base64 as the app sends it: line breaks and a missing padding are allowed; null if it is not Base64. */
	static String unb64(String s) {
		if (s == null) return null;
		String t = s.replaceAll("\\s", "");
		try { return t.isEmpty() ? null : new String(Base64.getDecoder().decode(t), StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return null; }
	}
	/** The stores the store page's sid names: Base64 of the comma-joined store ids (each itself Base64, an id or a plain sid), or one store. */
	List<Store> storesOf(String sid) {
		Store one = store(sid);
		if (one != null) return List.of(one);
		List<Store> out = new ArrayList<>();
		for (String part : Objects.toString(unb64(sid), "").split(",")) { Store st = store(part.trim()); if (st != null && !out.contains(st)) out.add(st); }
		return out;
	}
	static double dist(double a, double b, double c, double d) { double x = (d - b) * Math.cos(Math.toRadians((a + c) / 2)); return Math.hypot(x, c - a) * 111.2; }
	static int num(String s, int dflt) { try { return Integer.parseInt(s.trim()); } catch (Exception e) { return dflt; } }

	Size size(Prod p, Integer key) {
		List<Size> sizes = cat(p).sizes;
		if (sizes.isEmpty()) return null;
		for (Size s : sizes) if (key != null && s.key == key) return s;
		return key == null ? sizes.stream().filter(s -> s.key == cat(p).defaultSize).findFirst().orElse(sizes.get(0)) : null;
	}
	Cz def(Prod p) { return new Cz(p, 0, 0, p.dia.isEmpty() ? -1 : 0, p.sol ? 0 : -1, p.sol ? 0 : -1, size(p, null)); }

	/** Customisation by id, or null when the id is not one of this design's. */
	Cz cz(Prod p, long cid) {
		if (cid / 100000 != p.id) return null;
		int r = (int) (cid % 100000), ci = r / 10000, pi = r / 1000 % 10, di = r / 100 % 10, si = r / 10 % 10, qi = r % 10;
		if (ci >= p.colors.size() || pi >= p.purities.size() || (p.dia.isEmpty() ? di != 0 : di >= p.dia.size())
				|| (p.sol ? si >= solCarats.size() || qi >= solQs.size() : si != 0 || qi != 0)) return null;
		return new Cz(p, ci, pi, p.dia.isEmpty() ? -1 : di, p.sol ? si : -1, p.sol ? qi : -1, size(p, null));
	}

	/** A product code as the app sends it: "1001", "1001-100100000", a design code "SR1001" or a SKU "SR1001-00000-12". */
	Cz parseCode(String code) {
		if (code == null || code.isBlank()) return null;
		String[] part = code.trim().split("-");
		Prod p = prods.stream().filter(x -> part[0].equals(String.valueOf(x.id)) || part[0].equalsIgnoreCase(x.code)).findFirst().orElse(null);
		if (p == null) return null;
		Cz c = def(p);
		if (part.length > 1 && part[1].matches("\\d+")) {
			long n = Long.parseLong(part[1]);
			Cz found = cz(p, n >= 100000 ? n : p.id * 100000L + n);
			if (found != null) c = found;
		}
		if (part.length > 2 && size(p, num(part[2], -1)) != null) c = c.withSize(size(p, num(part[2], -1)));
		return c;
	}

	// ---------- prices ----------
	Price price(Cz c) {
		Prod p = c.p;
		Price r = new Price();
		int dflt = cat(p).defaultSize;
		r.wt = Math.round(p.wt * (c.size == null ? 1 : 1 + (c.size.key - dflt) * 0.015) * 1000) / 1000.0;
		r.gold = Math.round(r.wt * rates.get(p.purities.get(c.pi)));
		r.making = r.gold * p.mk / 100;
		r.makingAfter = r.making * (100 - p.mkOff) / 100;
		r.dia = c.di < 0 ? 0 : Math.round(p.diaCt * dias.get(p.dia.get(c.di)).perCt);
		r.diaAfter = r.dia * (100 - p.diaOff) / 100;
		r.sol = c.si < 0 ? 0 : Math.round(Double.parseDouble(solCarats.get(c.si)) * solQs.get(c.qi).perCt);
		r.gem = Math.round(p.gemPrice);
		r.before = r.gold + r.making + r.dia + r.sol + r.gem;
		r.after = (r.gold + r.makingAfter + r.diaAfter + r.sol + r.gem) * (100 - p.flatOff) / 100;
		r.gstB = r.before * gst / 100;
		r.gstA = r.after * gst / 100;
		r.price = r.before + r.gstB;
		r.disc = r.after + r.gstA;
		r.pct = (int) Math.round((r.price - r.disc) * 100.0 / r.price);
		return r;
	}

	/** Indian digit grouping: 1234567 gives "12,34,567". */
	static String inr(long v) {
		String s = Long.toString(Math.abs(v));
		if (s.length() > 3) {
			String head = s.substring(0, s.length() - 3);
			head = head.replaceAll("\\B(?=(\\d{2})+$)", ",");
			s = head + "," + s.substring(s.length() - 3);
		}
		return (v < 0 ? "-" : "") + s;
	}

	String discountName(Prod p) {
		if (p.mkOff > 0) return p.mkOff + "% off on making charges";
		if (p.diaOff > 0) return p.diaOff + "% off on diamond value";
		if (p.flatOff > 0) return "Flat " + p.flatOff + "% off";
		return null;
	}

	// ---------- names and media ----------
	String color(Cz c) { return c.p.colors.get(c.ci); }
	String purity(Cz c) { return c.p.purities.get(c.pi); }
	String metal(Cz c) { return plat(c.p) ? "Platinum" : switch (color(c)) { case "White" -> "White Gold"; case "Rose" -> "Rose Gold"; default -> "Gold"; }; }
	String goldPurity(Cz c) { return plat(c.p) ? purity(c) : purity(c) + "KT"; }
	String metalFull(Cz c) { return plat(c.p) ? "Platinum 950" : purity(c) + " KT " + color(c) + " Gold"; }
	String diaType(Cz c) { return c.di < 0 ? null : c.p.dia.get(c.di); }
	String carat(Cz c) { return c.si < 0 ? null : solCarats.get(c.si); }
	SolQ solQ(Cz c) { return c.qi < 0 ? null : solQs.get(c.qi); }
	String shortDesc(Cz c) {
		StringBuilder b = new StringBuilder(metalFull(c));
		if (c.di >= 0) b.append(", ").append(c.p.diaCt).append(" ct ").append(dias.get(diaType(c)).clarity).append(' ').append(dias.get(diaType(c)).color).append(" diamonds");
		if (c.si >= 0) b.append(", ").append(carat(c)).append(" ct ").append(solQ(c).clarity).append(' ').append(solQ(c).color).append(" solitaire");
		if (c.p.gem != null) b.append(", ").append(c.p.gemN).append(' ').append(c.p.gem).append(c.p.gemN == 1 ? "" : "s");
		return b.toString();
	}
	static String slug(Prod p) { return p.name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9 ]", "").trim().replace(' ', '-'); }
	String pageUrl(Prod p) { return site + "/" + p.cat + "/" + slug(p) + "~" + p.id + ".html"; }
	String img(Cz c, int n) { return media + slug(c.p) + "-" + color(c).toLowerCase(Locale.ROOT) + "-" + n + ".png"; }
	String video(Cz c) { return c.p.video ? media + slug(c.p) + "-" + color(c).toLowerCase(Locale.ROOT) + ".mp4" : null; }
	String poster(Cz c) { return media + slug(c.p) + "-" + color(c).toLowerCase(Locale.ROOT) + "-poster.png"; }

	// ---------- delivery ----------
	boolean ready(Cz c) { return c.p.stock > 0 && c.isDefault() && (c.size == null || c.size.key == cat(c.p).defaultSize); }
	LocalDate edd(Cz c, Pin pin) { return LocalDate.now(ZoneOffset.UTC).plusDays(pin.days + (ready(c) ? 0 : c.p.days)); }
	static String date(LocalDate d) { return d.format(DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.ENGLISH)) + " 20:00:00"; }
	List<String> nddSizes(Cz c, Pin pin) {
		if (pin == null || pin.days > 2 || c.p.stock <= 0 || !c.isDefault()) return List.of();
		Size s = size(c.p, null);
		return s == null ? List.of() : List.of(s.value);
	}

	/** The key the app builds for designEddDetails (ProductPageViewModel.buildMetalDescription). */
	String eddKey(Cz c) {
		String dia = diaType(c) == null ? "" : diaType(c);
		if (plat(c.p)) return "950" + dia;
		String code = metal(c).contains("White") ? "WHITE" : metal(c).contains("Rose") ? "ROSE" : "YELLOW";
		if (c.si >= 0) return code + purity(c) + String.format(Locale.ROOT, "%.2f", Double.parseDouble(carat(c))) + solQ(c).clarity + solQ(c).color;
		return code + purity(c) + dia;
	}

	List<Cz> allCz(Prod p) {
		List<Cz> out = new ArrayList<>();
		for (int ci = 0; ci < p.colors.size(); ci++)
			for (int pi = 0; pi < p.purities.size(); pi++)
				for (int di = p.dia.isEmpty() ? -1 : 0; di < p.dia.size(); di++)
					for (int si = p.sol ? 0 : -1; si < (p.sol ? solCarats.size() : 0); si++)
						for (int qi = p.sol ? 0 : -1; qi < (p.sol ? solQs.size() : 0); qi++)
							out.add(new Cz(p, ci, pi, di, si, qi, size(p, null)));
		return out;
	}

	/** CustomizationIdVsCustomizationDetailsForEDD for a design and a pincode (the default customisation first). */
	JsonObject eddForDesign(Prod p, Pin pin) {
		JsonObject map = new JsonObject();
		for (Cz c : allCz(p)) {
			JsonObject skus = new JsonObject();
			List<Size> sizes = cat(p).sizes.isEmpty() ? Collections.singletonList(null) : cat(p).sizes;
			for (Size s : sizes) {
				Cz cs = c.withSize(s);
				skus.add(s == null ? "00" : String.format("%02d", s.key), o("skuCode", sku(cs), "size", s == null ? "00" : String.valueOf(s.key),
						"displaySize", s == null ? null : s.value,
						"deliveryDateInfo", o("cityName", pin.city, "expectedDeliveryDate", date(edd(cs, pin)), "pincode", Integer.parseInt(pin.pin))));
			}
			Dia d = c.di < 0 ? null : dias.get(diaType(c));
			map.add(eddKey(c), o("customizationId", c.id(), "metalColor", color(c), "MetalPurity", purity(c), "metalType", plat(p) ? "Platinum" : "Gold",
					"diamondClarity", d == null ? null : d.clarity, "diamondColor", d == null ? null : d.color,
					"solitaireClarity", c.qi < 0 ? null : solQ(c).clarity, "solitaireColor", c.qi < 0 ? null : solQ(c).color,
					"solitaireCarat", c.si < 0 ? null : Double.parseDouble(carat(c)), "skuCodeMap", skus, "isTAHPossible", pin.tah && !coin(p)));
		}
		return o("designEddDetails", map, "error", o("hasError", false, "errorMessage", ""), "status", 200);
	}

	String sku(Cz c) { return c.p.code + "-" + String.format("%05d", c.id() % 100000) + "-" + (c.size == null ? "00" : String.format("%02d", c.size.key)); }

	// ---------- JSON helpers ----------
	/** An object from key/value pairs; null values are left out. */
	static JsonObject o(Object... kv) {
		JsonObject j = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) j.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : G.toJsonTree(kv[i + 1]));
		return j;
	}
	static JsonArray arr(Collection<? extends JsonElement> items) { JsonArray a = new JsonArray(); items.forEach(a::add); return a; }

	JsonObject urls(Cz c, int n) { return o("70", img(c, n) + "?w=70", "414", img(c, n) + "?w=414", "828", img(c, n) + "?w=828"); }

	JsonObject mediaItems(Cz c) {
		List<JsonObject> seq = new ArrayList<>();
		for (int n = 1; n <= 3; n++) seq.add(o("type", "image", "urlMap", urls(c, n)));
		if (video(c) != null) seq.add(1, o("type", "video", "urlMap", o("video_url", video(c), "poster_url", poster(c))));
		return o("carouselSeq", arr(seq));
	}

	// ---------- product page (page.store.example /page/product/...) ----------
	JsonObject product(Cz c, Pin pin) {
		Prod p = c.p;
		Price r = price(c);
		Dia d = c.di < 0 ? null : dias.get(diaType(c));
		JsonObject opts = new JsonObject();
		JsonArray metals = new JsonArray();
		for (String col : p.colors) {
			JsonArray pur = new JsonArray();
			for (String pr : p.purities) pur.add(o("metalFullname", plat(p) ? "Platinum 950" : pr + " KT " + col + " Gold", "metalPurity", plat(p) ? pr : pr + "KT"));
			metals.add(o("color", col, "purityAndFullName", pur));
		}
		opts.add("metal", metals);
		if (!p.dia.isEmpty()) opts.add("diamond", arr(p.dia.stream().map(t -> o("clarity", dias.get(t).clarity, "color", dias.get(t).color)).collect(Collectors.toList())));
		if (p.sol) opts.add("solitaire", o("carat", arr(solCarats.stream().map(x -> o("solitaireTotalWeight", x)).collect(Collectors.toList())),
				"clarity", arr(solQs.stream().map(q -> q.clarity).distinct().map(x -> o("name", x)).collect(Collectors.toList())),
				"color", arr(solQs.stream().map(q -> q.color).distinct().map(x -> o("name", x)).collect(Collectors.toList())),
				"quality", arr(solQs.stream().map(q -> o("clarity", q.clarity, "color", q.color)).collect(Collectors.toList()))));
		if (!cat(p).sizes.isEmpty()) opts.add("size", G.toJsonTree(cat(p).sizes));
		LinkedHashMap<String, String> tags = new LinkedHashMap<>();
		tags.put("All " + cat(p).name, site + "/jewellery/" + p.cat + ".html");
		for (String t : p.tags) tags.put(tagName.get(t) + " " + cat(p).name, site + "/jewellery/" + p.cat + "+" + t + ".html");
		boolean discounted = r.disc < r.price;
		return o("designId", p.id, "designCode", p.code, "designName", p.name, "customizationId", c.id(), "productCode", c.code(), "skuCode", sku(c),
				"default", c.isDefault(), "isDefault", c.isDefault(), "categoryType", cat(p).name, "itemCategoryName", cat(p).name,
				"createdAt", LocalDate.parse(p.added).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli(),
				"metal", metal(c), "metalType", plat(p) ? "Platinum" : "Gold", "goldPurity", goldPurity(c), "metalWeight", r.wt,
				"productWeight", Math.round((r.wt + p.diaCt * 0.2 + (c.si < 0 ? 0 : Double.parseDouble(carat(c)) * 0.2)) * 1000) / 1000.0,
				"diamondStoneType", diaType(c), "diamondCarat", d == null ? null : p.diaCt, "totalDiamonds", d == null ? null : p.diaN,
				"diamondSellingPrice", d == null ? null : inr(r.dia), "diamondPriceAfterDiscount", d == null || p.diaOff == 0 ? null : inr(r.diaAfter),
				"discountOnDiamondPriceValue", p.diaOff, "solitaireTotalCarat", carat(c), "solitaireClarity", c.qi < 0 ? null : solQ(c).clarity,
				"solitaireColor", c.qi < 0 ? null : solQ(c).color, "solitaireTotalNoOfStones", c.si < 0 ? null : 1,
				"presetSolitaireSellingPrice", c.si < 0 ? null : inr(r.sol),
				"gemstonesTypeAndCount", p.gem == null ? null : List.of(Map.of("type", p.gem, "count", p.gemN)), "coloredStoneSellingPrice", p.gem == null ? null : inr(r.gem),
				"goldSellingPrice", inr(r.gold), "makingChargePrice", inr(r.making), "makingChargePriceAfterDiscount", inr(r.makingAfter),
				"makingChargeDiscountValue", p.mkOff, "makingChargeDiscount", p.mkOff == 0 ? null : p.mkOff + "%", "flatDiscountPercent", p.flatOff,
				"gstPrice", inr(r.gstA), "price", inr(r.price), "discountedPrice", inr(r.disc), "discountValue", discounted ? inr(r.price - r.disc) : null,
				"discountPercent", r.pct, "discountName", discountName(p), "hideBreakUp", false, "hideSize", cat(p).sizes.isEmpty(), "showSaleBanner", false,
				"size", c.size == null ? null : c.size.value, "customizationOptions", opts, "mediaItems", mediaItems(c),
				"nddAvailableSizes", nddSizes(c, pin).isEmpty() ? null : nddSizes(c, pin), "readyToShipQuantity", ready(c) ? p.stock : 0, "designProductionOffset", p.days,
				"shortDesc", shortDesc(c),
				"canonicalUrl", pageUrl(p), "shareUrl", pageUrl(p), "tags", tags, "isKisshtEMIAvailable", r.disc >= 3000, "collectionName", p.set == null ? null : words(p.set),
				"collectionPageUrl", p.set == null ? null : site + "/jewellery/" + p.set + ".html",
				"height", p.height, "width", p.width,
				"gmsFirstInstallmentDiscountEnabled", String.valueOf(p.gmsOff > 0), "gmsFirstInstallmentDiscountPercentage", String.valueOf(p.gmsOff));
	}

	/** The customisation the page's option query names; an absent or unknown option keeps the default. */
	Cz customise(Prod p, Map<String, String> q) {
		Cz d = def(p);
		int ci = indexOf(p.colors, q.get("metal_color"), d.ci, s -> s.replace(" Gold", "").replace("Gold", "Yellow"));
		int pi = indexOf(p.purities, q.get("metal_karatage"), d.pi, s -> s.replaceAll("\\D", ""));
		int di = d.di < 0 ? -1 : indexOf(p.dia, q.get("diamond_type"), d.di, s -> s);
		int si = d.si, qi = d.qi;
		if (p.sol) {
			String carat = q.get("solitaire_carat");
			if (carat != null && !carat.isBlank()) {
				double want = Double.parseDouble(carat.trim());
				for (int i = 0; i < solCarats.size(); i++) if (Math.abs(Double.parseDouble(solCarats.get(i)) - want) < 0.005) si = i;
			}
			String quality = q.getOrDefault("solitaire_quality", "");
			for (int i = 0; i < solQs.size(); i++) {
				SolQ s = solQs.get(i);
				if (norm(quality).equals(norm(s.clarity + s.color)) || (s.clarity.equalsIgnoreCase(q.get("solitaire_clarity")) && s.color.equalsIgnoreCase(q.get("solitaire_color")))) qi = i;
			}
		}
		Size size = q.get("size") == null ? d.size : Optional.ofNullable(size(p, num(q.get("size"), -1))).orElse(d.size);
		return new Cz(p, ci, pi, di, si, qi, size);
	}

	private static int indexOf(List<String> opts, String want, int dflt, UnaryOperator<String> canon) {
		if (want == null || want.isBlank()) return dflt;
		for (int i = 0; i < opts.size(); i++) if (norm(opts.get(i)).equals(norm(canon.apply(want.trim())))) return i;
		return dflt;
	}

	// ---------- browse ----------
	JsonObject designItem(Prod p, boolean wish) {
		Cz c = def(p);
		Price r = price(c);
		List<JsonObject> seq = new ArrayList<>(), images = new ArrayList<>();
		for (int n = 1; n <= 2; n++) {
			JsonObject u = o("414", img(c, n) + "?w=414", "828", img(c, n) + "?w=828", "poster_url", "", "video_url", "");
			seq.add(o("type", "image", "urlMap", u));
			images.add(o("greyRender", false, "urls", u));
		}
		if (video(c) != null) seq.add(o("type", "video", "urlMap", o("414", poster(c), "828", poster(c), "poster_url", poster(c), "video_url", video(c))));
		return o("categoryType", cat(p).name, "createdAt", LocalDate.parse(p.added).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli(),
				"customizationId", c.id(), "default", true, "designCode", p.code, "designId", p.id, "designName", p.name,
				"discountName", Objects.toString(discountName(p), ""), "discountOnDiamondPriceValue", p.diaOff, "discountPercent", r.pct,
				"discountValue", r.disc < r.price ? inr(r.price - r.disc) : "", "discountedPrice", inr(r.disc), "flatDiscountPercent", p.flatOff,
				"imageUrl", img(c, 1) + "?w=414", "makingChargeDiscountValue", p.mkOff,
				"mediaItems", o("carouselSeq", arr(seq), "imageItems", arr(images), "videoItem", o("poster", video(c) == null ? "" : poster(c), "url", Objects.toString(video(c), ""))),
				"price", inr(r.price), "productPageUrl", pageUrl(p), "shortDesc", shortDesc(c), "skuCode", sku(c), "wishlistStatus", wish);
	}

	/** Canonical tags from the app's tag text ("rings+diamond", "rings diamond", "rings,diamond"); unknown ones stay, so they match nothing. */
	List<String> tags(String s) {
		if (s == null) return new ArrayList<>();
		return Arrays.stream(s.split("[\\s+,|/]+")).map(t -> t.replace(".html", "")).filter(t -> !norm(t).isEmpty() && !norm(t).matches("jewel+e?ry|browse|search"))
				.map(t -> tagByNorm.getOrDefault(norm(t), t)).distinct().collect(Collectors.toCollection(ArrayList::new));
	}

	boolean matches(Prod p, List<String> sel, int skipGroup) {
		Map<Integer, List<String>> byGroup = sel.stream().collect(Collectors.groupingBy(t -> tagGroup.getOrDefault(t, 99)));
		for (Map.Entry<Integer, List<String>> e : byGroup.entrySet())
			if (e.getKey() != skipGroup && e.getValue().stream().noneMatch(prodTags.get(p.id)::contains)) return false;
		return true;
	}

	boolean matchesQuery(Prod p, String q) {
		if (q == null || q.isBlank()) return true;
		Cz c = def(p);
		String text = (" " + p.name + " " + cat(p).name + " " + p.code + " " + p.id + " " + String.join(" ", prodTags.get(p.id)) + " " + shortDesc(c) + " "
				+ p.colors.stream().map(x -> x + " gold").collect(Collectors.joining(" "))).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", " ");
		for (String w : q.toLowerCase(Locale.ROOT).split("[^a-z0-9]+")) {
			if (w.length() < 2 || w.equals("jewellery") || w.equals("jewelry")) continue;
			String stem = w.length() > 3 && w.endsWith("s") ? w.substring(0, w.length() - 1) : w;
			if (!text.contains(" " + stem)) return false;
		}
		return true;
	}

	/** Designs sold in the named stores (ids or sids, comma separated) or near a pincode; null means no restriction. */
	Set<Integer> storeDesigns(String storeIds, String sid) {
		Set<Integer> out = new HashSet<>();
		boolean any = false;
		for (String s : (Objects.toString(storeIds, "") + "," + Objects.toString(sid, "")).split(",")) {
			if (s.isBlank() || s.equalsIgnoreCase("null")) continue;
			any = true;
			Store st = store(s.trim());
			Pin pin = pin(s);
			for (Store x : stores) if (x == st || (pin != null && x.city.equals(pin.city))) out.addAll(x.designs);
		}
		return any ? out : null;
	}

	Comparator<Prod> sort(String by) {
		Comparator<Prod> c = switch (Objects.toString(by, "")) {
			case "date_add" -> Comparator.comparing((Prod p) -> p.added).reversed();
			case "pricelow" -> Comparator.comparingLong((Prod p) -> price(def(p)).disc);
			case "pricehigh" -> Comparator.comparingLong((Prod p) -> -price(def(p)).disc);
			case "discount" -> Comparator.comparingInt((Prod p) -> -price(def(p)).pct).thenComparingInt(p -> -p.pop);
			default -> Comparator.comparingInt((Prod p) -> -p.pop);
		};
		return c.thenComparingInt(p -> p.id);
	}

	/** BrowsePageApiResponse: 24 designs a page, with next/prev and the filters of the selection. */
	JsonObject browse(String path, Map<String, String> q, Set<Integer> wish, Store onlyStore, String userPin) {
		boolean search = "search".equals(path);
		List<String> sel = tags(q.get("tags"));
		if (!search && !"browse".equals(path) && !"store-browse".equals(path)) for (String t : tags(path)) if (!sel.contains(t)) sel.add(t);
		String query = search ? q.getOrDefault("search_query", "") : null;
		Set<Integer> allowed = onlyStore != null ? new HashSet<>(onlyStore.designs) : storeDesigns(q.get("storeIds"), q.get("sid"));
		Predicate<Prod> base = p -> matchesQuery(p, query) && (allowed == null || allowed.contains(p.id));
		List<Prod> hits = prods.stream().filter(base).filter(p -> matches(p, sel, -1)).sorted(sort(q.get("sortby"))).collect(Collectors.toList());
		int pageNo = Math.max(1, num(q.getOrDefault("page_number", "1"), 1)), pages = (hits.size() + PAGE - 1) / PAGE;
		List<JsonObject> items = hits.stream().skip((long) (pageNo - 1) * PAGE).limit(PAGE).map(p -> designItem(p, wish.contains(p.id))).collect(Collectors.toList());
		String catTag = sel.stream().filter(t -> Integer.valueOf(0).equals(tagGroup.get(t))).findFirst().orElse("");
		String header = search ? "SEARCH RESULTS FOR \"" + query + "\"" : onlyStore != null ? onlyStore.name.toUpperCase(Locale.ROOT)
				: sel.isEmpty() ? "JEWELLERY" : sel.stream().map(t -> tagName.getOrDefault(t, t)).collect(Collectors.joining(" ")).toUpperCase(Locale.ROOT);
		String self = "https://page.store.example/page/" + path + "?" + (search ? "search_query=" + enc(query) + "&" : "") + "tags=" + enc(String.join("+", sel))
				+ "&sortby=" + enc(q.getOrDefault("sortby", "mostpopular")) + "&page_number=";
		// the canonical is the page's path on the site (the app puts the site root before it)
		String joined = String.join("+", sel), canonical = onlyStore != null ? "/store/" + onlyStore.sid + ".html"
				: search ? "/search?search_query=" + enc(query) + "&tags=" + enc(joined) : "/jewellery/" + (joined.isEmpty() ? "jewellery" : joined) + ".html";
		if (pageNo > 1) canonical += (search ? "&" : "?") + "page_number=" + pageNo;
		List<JsonObject> seo = cats.stream().map(c -> o("label", c.name, "url", site + "/jewellery/" + c.tag + ".html")).collect(Collectors.toList());
		return o("status", 0, "totalCount", hits.size(), "designItems", arr(items), "header", header, "title", words(header.toLowerCase(Locale.ROOT).replace(' ', '-')),
				"description", hits.size() + " designs", "keywords", String.join(", ", sel), "canonical", canonical, "categoryTagForFiltersReset", catTag,
				"filters", filters(sel, query, allowed, search, null), "filtersResetUrl", site + "/jewellery/" + (catTag.isEmpty() ? "jewellery" : catTag) + ".html",
				"next", pageNo < pages ? self + (pageNo + 1) : "", "prev", pageNo > 1 ? self + (pageNo - 1) : "", "productPageExperimentEnable", false,
				"robotsMeta", "index,follow", "schema", "", "selectedTags", sel, "seoLinks", arr(seo), "showSaleBanner", false, "showStoreBanner", allowed != null,
				"userPinCode", Objects.toString(userPin, ""));
	}

	/** List<Filter>: each item's count is the designs it would give with the other groups' selection. */
	JsonArray filters(List<String> sel, String query, Set<Integer> allowed, boolean search, String firstGroup) {
		List<Prod> base = prods.stream().filter(p -> matchesQuery(p, query) && (allowed == null || allowed.contains(p.id))).collect(Collectors.toList());
		List<JsonObject> out = new ArrayList<>();
		for (int g = 0; g < GROUPS.length; g++) {
			List<JsonObject> items = new ArrayList<>();
			for (Map.Entry<String, Integer> e : tagGroup.entrySet()) {
				if (e.getValue() != g) continue;
				String t = e.getKey();
				final int group = g;
				long count = base.stream().filter(p -> matches(p, sel, group) && prodTags.get(p.id).contains(t)).count();
				boolean on = sel.contains(t);
				if (count == 0 && !on) continue;
				List<String> next = new ArrayList<>(sel);
				if (on) next.remove(t); else next.add(t);
				String joined = String.join("+", next);
				String url = search ? site + "/search?search_query=" + enc(query) + "&tags=" + enc(joined) : site + "/jewellery/" + (joined.isEmpty() ? "jewellery" : joined) + ".html";
				items.add(o("count", count, "displayName", tagName.get(t), "name", t, "selected", on, "url", url));
			}
			if (!items.isEmpty()) out.add(o("category", GROUPS[g], "filterItemList", arr(items), "priority", GROUPS[g].equalsIgnoreCase(firstGroup) ? 0 : g + 1));
		}
		if (out.isEmpty())   // the filter screen reads the first group, so an empty result still lists the categories
			out.add(o("category", GROUPS[0], "priority", 1, "filterItemList", arr(cats.stream().map(c -> o("count", 0, "displayName", c.name, "name", c.tag,
					"selected", false, "url", site + "/jewellery/" + c.tag + ".html")).collect(Collectors.toList()))));
		out.sort(Comparator.comparingInt(f -> f.get("priority").getAsInt()));
		return arr(out);
	}

	static String enc(String s) { return URLEncoder.encode(Objects.toString(s, ""), StandardCharsets.UTF_8); }

	// ---------- similar and matching designs ----------
	JsonObject mini(Prod p) {
		Cz c = def(p);
		Price r = price(c);
		return o("designItem", o("designId", p.id, "designName", p.name, "discountedPrice", String.valueOf(r.disc), "price", String.valueOf(r.price), "greyRender", false,
				"imageUrl", img(c, 1) + "?w=414", "productPageUrl", pageUrl(p), "productCode", c.code()));
	}

	List<Prod> similar(Prod p) {
		Set<String> mine = prodTags.get(p.id);
		long myPrice = price(def(p)).disc;
		return prods.stream().filter(x -> x.id != p.id && x.cat.equals(p.cat))
				.sorted(Comparator.comparingLong((Prod x) -> -prodTags.get(x.id).stream().filter(mine::contains).count())
						.thenComparingLong(x -> Math.abs(price(def(x)).disc - myPrice)))
				.limit(8).collect(Collectors.toList());
	}

	List<Prod> matching(Prod p) { return p.set == null ? List.of() : prods.stream().filter(x -> x.id != p.id && p.set.equals(x.set)).collect(Collectors.toList()); }

	// ---------- the older product page (Volley, /mobileapp/product/{code}) ----------
	JsonObject variant(Cz c, Pin pin) {
		Price r = price(c);
		List<Map<String, String>> breakup = new ArrayList<>();
		breakup.add(Map.of(plat(c.p) ? "Platinum" : "Gold", String.valueOf(r.gold)));
		if (r.dia > 0) breakup.add(Map.of("Diamond", String.valueOf(r.diaAfter)));
		if (r.sol > 0) breakup.add(Map.of("Solitaire", String.valueOf(r.sol)));
		if (r.gem > 0) breakup.add(Map.of("Gemstone", String.valueOf(r.gem)));
		breakup.add(Map.of("Making Charges", String.valueOf(r.makingAfter)));
		breakup.add(Map.of("GST", String.valueOf(r.gstA)));
		Map<String, String> sel = new LinkedHashMap<>();
		sel.put("metalColor", color(c));
		sel.put("metalPurity", purity(c));
		if (c.di >= 0) sel.put("diamondQuality", diaType(c));
		return o("productCode", c.code(), "size", c.size == null ? null : c.size.value, "totalPrice", String.valueOf(r.price), "totalPriceAfterDiscount", String.valueOf(r.disc),
				"discountPercentage", String.valueOf(r.pct), "discountMessageString", discountName(c.p), "expectedDateOfDelivery", pin == null ? null : date(edd(c, pin)),
				"isEmiAvailable", r.disc >= 3000, "ndd", !nddSizes(c, pin).isEmpty(), "priceBreakup", breakup, "selectedCustomization", sel);
	}

	JsonObject oldProduct(Cz c, Pin pin, boolean wish, boolean inTah) {
		Prod p = c.p;
		List<JsonObject> assets = new ArrayList<>();
		for (int n = 1; n <= 3; n++) assets.add(o("size", "828", "position", n - 1, "viewType", "image", "imgUri", img(c, n) + "?w=828", "grey", false));
		if (video(c) != null) assets.add(o("size", "828", "position", 3, "viewType", "video", "imgUri", poster(c), "videoUri", video(c), "grey", false));
		List<JsonObject> variants = cat(p).sizes.isEmpty() ? List.of(variant(c, pin)) : cat(p).sizes.stream().map(s -> variant(c.withSize(s), pin)).collect(Collectors.toList());
		Map<String, List<Integer>> purities = new LinkedHashMap<>();
		for (String col : p.colors) purities.put(col, p.purities.stream().map(Integer::valueOf).collect(Collectors.toList()));
		Price r = price(c);
		JsonObject detail = o("title", p.name, "shortDesc", shortDesc(c), "category", cat(p).name, "wishlistStatus", wish, "ndd", !nddSizes(c, pin).isEmpty(),
				"expectedDeliveryDate", pin == null ? null : date(edd(c, pin)), "discount", r.pct + "%", "discountMessageString", discountName(p), "splDiscMsgStr", "",
				"hasGreyImages", false, "defaultVariant", variant(c, pin), "customVariants", arr(variants), "assets", arr(assets),
				"possibleCustomizations", o("diamondMetalName", c.di < 0 ? metal(c) : diaType(c), "sizes", cat(p).sizes.stream().map(s -> s.value).collect(Collectors.toList()),
						"allPossibleMetalColors", p.colors, "supportedDiamondQuality", p.dia, "supportedMetalPuritiesForEachColor", purities));
		return o("status", 200, "productdetail", detail, "shareDetails", o("url", pageUrl(p), "title", p.name, "text", p.name + " - " + pageUrl(p)),
				"moreDetails", o("viewType", "product", "url", pageUrl(p), "categoryName", cat(p).name, "nddTime", "2 PM",
						"nddCities", pins.stream().filter(x -> x.days <= 2).map(x -> x.city).distinct().collect(Collectors.joining(", ")), "isDesignAddedToHomeTryOn", String.valueOf(inTah)));
	}

	JsonObject description(Cz c) {
		Prod p = c.p;
		Price r = price(c);
		List<JsonObject> out = new ArrayList<>();
		Map<String, String> d = new LinkedHashMap<>();
		d.put("Product Code", p.code);
		d.put("Gross Weight", r.wt + " g");
		if (p.height != null) d.put("Dimensions", "Height " + p.height + " mm, Width " + p.width + " mm");
		if (c.size != null) d.put("Size", c.size.value);
		out.add(o("productTitle", "Product Details", "details", d));
		out.add(o("productTitle", "Metal Details", "details", Map.of("Metal", metalFull(c), "Weight", r.wt + " g")));
		if (c.di >= 0) out.add(o("productTitle", "Diamond Details", "details", Map.of("Total Weight", p.diaCt + " ct", "Number of Diamonds", String.valueOf(p.diaN),
				"Clarity", dias.get(diaType(c)).clarity, "Colour", dias.get(diaType(c)).color)));
		if (c.si >= 0) out.add(o("productTitle", "Solitaire Details", "details", Map.of("Weight", carat(c) + " ct", "Clarity", solQ(c).clarity, "Colour", solQ(c).color)));
		if (p.gem != null) out.add(o("productTitle", "Gemstone Details", "details", Map.of("Type", p.gem, "Count", String.valueOf(p.gemN))));
		return o("status", 200, "description", arr(out));
	}

	/** EMI plans from the price: a down payment, then no-cost months up to a limit, interest beyond it. */
	JsonObject emi(Cz c) {
		long total = price(c).disc;
		long down = total * app.get("downpaymentPercent").getAsInt() / 100, loan = total - down;
		double rate = app.get("emiRatePercent").getAsDouble() / 1200;
		List<JsonObject> plans = new ArrayList<>();
		for (JsonElement e : app.getAsJsonArray("emiTenures")) {
			int n = e.getAsInt();
			boolean free = n <= app.get("noCostUpTo").getAsInt();
			long emi = free ? (loan + n - 1) / n : Math.round(loan * rate * Math.pow(1 + rate, n) / (Math.pow(1 + rate, n) - 1));
			plans.add(o("emiTenure", String.valueOf(n), "emi", inr(emi), "interestRate", free ? "0" : app.get("emiRatePercent").getAsString(),
					"processingFees", app.get("processingFee").getAsString(), "downpayment", inr(down), "totalAmount", inr(down + emi * n)));
		}
		return o("status", "200", "productPageEmiDetails", arr(plans));
	}

	// ---------- stores ----------
	List<Store> storesByDistance(Pin pin) { return stores.stream().sorted(Comparator.comparingDouble(s -> dist(Double.parseDouble(s.lat), Double.parseDouble(s.lon), pin.lat, pin.lon))).collect(Collectors.toList()); }

	JsonObject storeJson(Store s) {
		return o("id", s.id, "sid", b64(s.id), "storeName", s.name + ", " + s.city, "address", s.address, "cityName", s.city, "cityGroup", s.group, "contactNumber", s.phone,
				"postCode", s.pin, "storeReviewLink", site + "/store/" + s.sid + "/reviews", "destinationPlaceId", "place-" + s.sid,
				"storeTimings", s.hours, "whatsappNumber", s.wa, "storeUrl", site + "/store/" + s.sid + ".html");
	}

	JsonObject nearbyStore(Store s, boolean withNearby, List<Store> nearby) {
		JsonObject j = o("storeName", s.name, "cityName", s.city, "latitude", s.lat, "longitude", s.lon, "description", "Open today, " + s.hours,
				"destinationPlaceId", "place-" + s.sid, "storeAddress", s.address, "contactNumber", s.phone, "whatsappNumber", s.wa, "postCode", s.pin,
				"storeTimings", s.hours, "timings", s.hours, "emailList", s.sid + "@shop.example", "storeId", s.id, "isDirectContactAllowed", true);
		if (withNearby) j.add("allNearbyStores", arr(nearby.stream().filter(x -> x != s).map(x -> nearbyStore(x, false, null)).collect(Collectors.toList())));
		return j;
	}

	JsonObject coinStoreResponse(Pin pin) {
		List<Store> near = pin == null ? List.of() : storesByDistance(pin).stream().filter(s -> s.city.equals(pin.city) && s.designs.stream().anyMatch(d -> d >= 1800)).collect(Collectors.toList());
		return o("guessedPincode", pin == null, "inventoryAvailable", !near.isEmpty(), "pincode", pin == null ? null : pin.pin, "showStoreBanner", !near.isEmpty(),
				"message", near.isEmpty() ? "No store near you has gold coins" : "Gold coins are available at " + near.size() + " store(s) near you",
				"storeDetailsList", arr(near.stream().map(s -> nearbyStore(s, false, null)).collect(Collectors.toList())));
	}
}
