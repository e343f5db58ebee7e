package app.browse.productlist

/**
 * One answer of the store page's requests as StoreViewModel keeps it (menuData, detailData);
 * the page reads nothing from it yet.
 */
class StoreDataResponse
