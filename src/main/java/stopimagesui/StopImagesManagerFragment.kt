package stopimagesui

import androidx.fragment.app.Fragment

/**
 * Headless fragment that manages the stop images; the itinerary's leg views hold it from
 * BaseItineraryLegView.initialize.
 */
class StopImagesManagerFragment : Fragment()
