package app.promo;

public final class AutoScrollTask implements Runnable {
    public final BannerController bannerController;

    public AutoScrollTask(BannerController bannerController) {
        this.bannerController = bannerController;
    }

    @Override
    public void run() {
        int scrollPosition = ++bannerController.scrollPosition;
        bannerController.recyclerView.smoothScrollToPosition(scrollPosition);
        bannerController.handler.postDelayed(this, 3000);
    }
}
