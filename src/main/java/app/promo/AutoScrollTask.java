/*
 * Timed step of the banner. Each run advances the controller's scrollPosition by one and wraps it
 * to 0 at the adapter's item count. It then smooth-scrolls there and reposts itself on the
 * controller's handler 3000 ms later.
 */
package app.promo;

public final class AutoScrollTask implements Runnable {
    public final BannerController bannerController;

    public AutoScrollTask(BannerController bannerController) {
        this.bannerController = bannerController;
    }

    @Override
    public void run() {
        // Pre-increment writes the new index back to the shared field. Example: with 3 items at
        // index 2, the value becomes 3, which is not below 3, so both the local and the field
        // become 0. With no adapter no wrap happens.
        int scrollPosition = ++bannerController.scrollPosition;
        if (bannerController.recyclerView.getAdapter() != null
                && scrollPosition >= bannerController.recyclerView.getAdapter().getItemCount()) {
            scrollPosition = bannerController.scrollPosition = 0;
        }
        bannerController.recyclerView.smoothScrollToPosition(scrollPosition);
        bannerController.handler.postDelayed(this, 3000);
    }
}
