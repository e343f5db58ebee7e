package api.callbacks

/** The gold coin page's product list adapter (MultiTypeAdapter's gold coin form), by its other names. */
typealias GoldCoinProductAdapter = MultiTypeAdapter
typealias GoldCoinBrowseItemAdapter = MultiTypeAdapter
