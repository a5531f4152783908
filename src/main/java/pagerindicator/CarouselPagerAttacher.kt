package pagerindicator

import ru.tinkoff.scrollingpagerindicator.ViewPager2Attacher

/**
 * Attaches the compare-on-map screen's dot indicator to its carousel: a ViewPager2 whose pages are
 * whole cards, so the indicator's own ViewPager2 attacher does the work.
 */
class CarouselPagerAttacher : ViewPager2Attacher()
