// Members of the other version of ProductStore (a ProductRepository of id/count flows, search engines and
// PhantomBox sync windows) that fit none of ProductSyncer's members and that nothing calls; kept out of the build.
// Their place in the class: after searchForVariantsWithBarcode, and before productsFetch.


    private val _productIds: Flow<List<ByIdSortedByCreatedAt>> =
        productQueries.selectAllProductIdsSortedByCreatedAtDesc()
            .asFlow()
            .mapToList()
    /**
     * Re-emits the full list of product id rows, newest created first, each time the underlying
     * query is notified of a change; the public getter hands out the same flow instance every
     * time.
     */
    val productIds: Flow<List<ByIdSortedByCreatedAt>>
        get() = _productIds

    private val _fetchedProducts = MutableStateFlow(false)
    /**
     * Exposed read-only, so only this class can change the flag; it starts as false, and
     * collectors see only the latest value.
     */
    override val fetchedProducts: StateFlow<Boolean>
        get() = _fetchedProducts

    /**
     * Chooses the engines from the SQLite version: if that version supports JSON functions, every
     * engine is offered; otherwise SQLITE is left out and all the others are kept.
     */
    override fun getAvailableSearchEngines(): List<LocalProductsSearchEngine> =
        sqliteVersion().toSqliteVersion().let { sqliteVersion ->
            if (sqliteVersion.supportsJsonFunctions()) {
                LocalProductsSearchEngine.values().toList()
            } else {
                // minus drops only the SQLITE entry and keeps the rest in enum declaration order.
                LocalProductsSearchEngine.values().toList().minus(LocalProductsSearchEngine.SQLITE)
            }
        }

    /**
     * Returns a bound property reference, so callers can both read and overwrite the field through
     * get() and set(); each getter below points at its own matching window field.
     */
    override fun getLastFetchPublishedVariantsWindow(): KMutableProperty0<PhantomBox?> =
        ::lastFetchPublishedVariantsJobSyncWindow

    override fun getLastFetchNewProductsWindow(): KMutableProperty0<PhantomBox?> =
        ::lastFetchNewProductsJobSyncWindow

    override fun getLastFetchNewVariantsWindow(): KMutableProperty0<PhantomBox?> =
        ::lastFetchNewProductVariantsJobSyncWindow

    override fun getLastFetchDeletedProductsWindow(): KMutableProperty0<PhantomBox?> =
        ::lastFetchDeletedProductsJobSyncWindow

    override fun getLastFetchDeletedVariantsWindow(): KMutableProperty0<PhantomBox?> =
        ::lastFetchDeletedProductVariantsJobSyncWindow

    override fun getLastFetchUnpublishedProductsWindow(): KMutableProperty0<PhantomBox?> =
        ::lastFetchUnpublishedProductsJobSyncWindow

    /**
     * mapToOneOrDefault(0) emits 0 when the count query yields no row, rather than emitting
     * nothing.
     */
    private val _productsCount: Flow<Long> =
        productQueries.selectProductsCount().asFlow().mapToOneOrDefault(0)
    val productsCount: Flow<Long>
        get() = _productsCount

    private val _variantsCount: Flow<Long> =
        variantQueries.selectVariantsCount().asFlow().mapToOneOrDefault(0)
    val variantsCount: Flow<Long>
        get() = _variantsCount

    /**
     * Each window stays null until a caller writes it, either directly or through the matching
     * property reference.
     */
    var lastFetchNewProductsJobSyncWindow: PhantomBox? = null

    var lastFetchNewProductVariantsJobSyncWindow: PhantomBox? = null

    var lastFetchDeletedProductsJobSyncWindow: PhantomBox? = null

    var lastFetchDeletedProductVariantsJobSyncWindow: PhantomBox? = null

    var lastFetchPublishedVariantsJobSyncWindow: PhantomBox? = null

    var lastFetchUnpublishedProductsJobSyncWindow: PhantomBox? = null

    /**
     * The suggestions are read once, when the class is built; later database changes show up only
     * if the flow's value is replaced.
     */
    private val productSuggestionsFlow: MutableStateFlow<List<String>> =
        MutableStateFlow(selectAllProductSuggestions())
    internal val productSuggestions: StateFlow<List<String>>
        get() = productSuggestionsFlow.asStateFlow()
