/*
 * Renders push payloads from the WebEngage SDK as custom Android notifications and redraws them
 * after the user interacts with them. onRender first passes each payload's title, text, first
 * image URL and first call-to-action to NotificationSaver. It then picks a layout by style: big
 * text, big picture, a carousel in landscape or portrait mode, or a star rating. It builds that
 * layout with NotificationCompat and RemoteViews and posts it under the hash of the variation id.
 * onRerender reads position, direction and timestamp keys from its extras bundle, works out which
 * carousel item or how many stars to show, and posts a replacement under the same id so the shown
 * notification changes in place. Both entry points make sure the one notification channel exists
 * on API 26 and above, and every builder uses that channel's id.
 */
package app.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.NotificationCompat
import com.tellabex.android.R
import com.webengage.sdk.android.PendingIntentFactory
import com.webengage.sdk.android.actions.render.CallToAction
import com.webengage.sdk.android.actions.render.CarouselV1CallToAction
import com.webengage.sdk.android.actions.render.PushNotificationData
import com.webengage.sdk.android.callbacks.CustomPushRender
import com.webengage.sdk.android.callbacks.CustomPushRerender
import com.webengage.sdk.android.utils.WebEngageConstant
import com.webengage.sdk.android.utils.WebEngageConstant.STYLE.BIG_PICTURE
import com.webengage.sdk.android.utils.WebEngageConstant.STYLE.BIG_TEXT
import com.webengage.sdk.android.utils.WebEngageConstant.STYLE.CAROUSEL_V1
import com.webengage.sdk.android.utils.WebEngageConstant.STYLE.RATING_V1
import utils.HtmlUtils

/**
 * One class implements both SDK callbacks, so the first render and every re-render share the same
 * channel id, layouts, colours and notification id scheme; a change to a layout id or text binding
 * in one method usually has to be mirrored in the other.
 */
class PushNotificationRenderer : CustomPushRender, CustomPushRerender {

    /**
     * Dispatches on data.style through two if/else chains: the first records the payload through
     * NotificationSaver, the second builds and posts the notification. It returns true after
     * posting, and false when the style is none of the four handled ones or a carousel's mode is
     * neither landscape nor portrait, since those cases leave both chains without a match.
     */
    override fun onRender(context: Context, data: PushNotificationData): Boolean {
        Log.e("c", "onRender: $data default bgcolor ${data.backgroundColor}" )
        // NotificationChannel exists only from API 26 (O), so the channel is created behind this
        // check; on newer devices a notification posted to a channel id that was never registered
        // is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context)
        }

        // A fresh saver is built on each call and is only used by the save chain below, before
        // anything is posted.
        val saveNotification = NotificationSaver(context)

        Log.e("SaveNotificationUsingCo", "saveNotification: $data")
        // These are declared without an initializer; each matching branch assigns all of them, and
        // nothing reads them after the chain, so a payload whose style matches no branch leaves
        // them unassigned without a compile error.
        val title: String
        val message: String
        var url: String? = null
        val buttoName: String?
        if (data.style == WebEngageConstant.STYLE.BIG_TEXT) {
            title = data.title
            message = data.contentText
            buttoName = (data.callToActions[0] as CallToAction).action
            // Big text has no image, so null is passed as the URL argument.
            saveNotification.save(title, message, null, buttoName)
        } else if (data.style == WebEngageConstant.STYLE.BIG_PICTURE) {
            title = data.title
            message = data.contentText
            url = data.bigPictureStyleData.bigPictureUrl
            buttoName = (data.callToActions[0] as CallToAction).action
            saveNotification.save(title, message, url, buttoName)
        } else if (data.style == CAROUSEL_V1) {
            title = data.title
            message = data.contentText
            // For a carousel, the image URL saved is the first carousel item's imageURL, not the
            // URL of the item on screen later, since that position can change on re-render.
            url = (data.carouselV1Data.callToActions[0] as CarouselV1CallToAction).imageURL
            buttoName = (data.callToActions[0] as CallToAction).action
            saveNotification.save(title, message, url, buttoName)
        } else if (data.style == RATING_V1) {
            title = data.title
            message = data.contentText
            // For a rating payload, ratingV1.imageUrl is passed through as it is, so it may be
            // null here.
            url = data.ratingV1.imageUrl
            buttoName = (data.callToActions[0] as CallToAction).action
            saveNotification.save(title, message, url, buttoName)
        }

        Log.e("c", "onRender: "+data.customData.toString())

        // Big text is the only style drawn with a standard NotificationCompat style rather than
        // custom RemoteViews, so the system lays out the title, text and action buttons itself.
        if (data.style == BIG_TEXT) {
            // Built from the payload so that dismissing the notification goes through an intent
            // from the SDK's factory; every branch of both methods sets one of these as the delete
            // intent.
            val webEngageDeleteIntent = PendingIntentFactory.constructPushDeletePendingIntent(
                context,
                data
            )
            // The body click goes to primeCallToAction; each entry of data.actions gets its own
            // intent below, so tapping a button and tapping the body can lead to different
            // call-to-actions.
            val pendingIntent = PendingIntentFactory.constructPushClickPendingIntent(
                context,
                data,
                data.primeCallToAction,
                true
            )
            // The collapsed title and text come from the top-level payload fields, while the
            // expanded ones come from bigTextStyleData; a payload that only fills the top-level
            // fields would show empty expanded text.
            val title_small_collapsed = HtmlUtils.fromHtml(data.title)
            val message_small_collapsed = HtmlUtils.fromHtml(data.contentText)
            val title_expanded = HtmlUtils.fromHtml(data.bigTextStyleData.bigContentTitle)
            val message_expanded = HtmlUtils.fromHtml(data.bigTextStyleData.bigText)
            // The summary is optional, so HtmlUtils.fromHtml is only called when it is present,
            // and null is otherwise passed to setSummaryText.
            val summary_text = if (data.bigTextStyleData.summary != null) HtmlUtils.fromHtml(data.bigTextStyleData.summary) else null

            // This channel id has to match the one createNotificationChannel registers; changing
            // it in one place only would make notifications on API 26+ go to a channel that does
            // not exist.
            val builder = NotificationCompat.Builder(context, "bluestone-channel-id")
            // baseInfo and builder are two names for the same Builder object, so setters called
            // through either one end up on the same notification.
            val baseInfo = builder
            baseInfo.setSmallIcon(R.drawable.ic_placeholder_grey)
            builder.setColorized(true)
            // The accent colour string is parsed on every render; Color.parseColor throws
            // IllegalArgumentException for a malformed string, so any edit to the literal must
            // keep the #RRGGBB form.
            builder.setColor(Color.parseColor("#001E42"))
            // The launcher icon is decoded from resources on each call and used as the large icon
            // in every style, independent of any image URL in the payload.
            builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            builder.setContentTitle(title_small_collapsed)
            builder.setContentText(message_small_collapsed)
            builder.setContentIntent(pendingIntent)
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.setBigContentTitle(title_expanded)
            bigTextStyle.bigText(message_expanded)
            bigTextStyle.setSummaryText(summary_text)
            builder.setStyle(bigTextStyle)
            baseInfo.setDeleteIntent(webEngageDeleteIntent)

            // Each action becomes a text-only NotificationCompat.Action (icon id 0) with its own
            // click PendingIntent built from that action; a null or empty list simply adds no
            // buttons.
            val actions = data.actions
            if (actions != null) {
                for (action in actions) {
                    val secondaryPendingIntent = PendingIntentFactory.constructPushClickPendingIntent(
                        context,
                        data,
                        action,
                        true
                    )
                    val title = action.text
                    builder.addAction(NotificationCompat.Action(0, title, secondaryPendingIntent))
                }
            }
            val notification = builder.build()
            val notificationPoster = NotificationManagerCompat.from(context)
            // The id comes from variationId.hashCode(), so two pushes with the same variation id
            // replace each other, and onRerender posts under the same id to update the
            // notification the user is looking at.
            notificationPoster.notify(data.variationId.hashCode(), notification)
            Log.e("c", "Rendered push notification from application: big text")
            return true
        } else if (data.style == BIG_PICTURE) {
            val deleteIntent = PendingIntentFactory.constructPushDeletePendingIntent(
                context,
                data
            )
            val clickPendingIntent = PendingIntentFactory.constructPushClickPendingIntent(
                context,
                data,
                data.primeCallToAction,
                true
            )

            val title_small_collapsed = HtmlUtils.fromHtml(data.title)
            val message_small_collapsed = HtmlUtils.fromHtml(data.contentText)
            val title_expanded = HtmlUtils.fromHtml(data.bigPictureStyleData.bigContentTitle)
            val summary_text = if (data.bigPictureStyleData.summary != null) HtmlUtils.fromHtml(data.bigPictureStyleData.summary) else null

            // The bitmap is loaded before any view is filled in; when loadBitmap returns null the
            // image view is hidden further down instead of showing an empty area.
            val bigPicBitmap = ImageLoader.loadBitmap(data.bigPictureStyleData.bigPictureUrl, false)
            val notificationContentCollapsed = RemoteViews(context.packageName, R.layout.push_collapsed)
            notificationContentCollapsed.setTextViewText(R.id.title, title_small_collapsed)
            notificationContentCollapsed.setTextViewText(R.id.message, message_small_collapsed)
            // setInt calls setBackgroundColor on the view inside the notification, so
            // data.backgroundColor is applied as a colour int to the container of the collapsed
            // layout.
            notificationContentCollapsed.setInt(R.id.collapsed_container, "setBackgroundColor", data.backgroundColor)

            val notificationContentExpandedBigPic = RemoteViews(context.packageName, R.layout.push_big_picture)
            notificationContentExpandedBigPic.setTextViewText(R.id.title, title_expanded)
            notificationContentExpandedBigPic.setTextViewText(R.id.message, message_small_collapsed)
            // The expanded message is limited to four lines, which leaves room for the picture and
            // buttons under it in the same layout.
            notificationContentExpandedBigPic.setInt(R.id.message, "setMaxLines", 4)
            notificationContentExpandedBigPic.setInt(R.id.container, "setBackgroundColor", data.backgroundColor)
            // Visibility is set in both branches rather than depending on the layout default, so
            // the result holds whatever the XML declares for big_pic.
            if (bigPicBitmap != null) {
                notificationContentExpandedBigPic.setViewVisibility(R.id.big_pic, View.VISIBLE)
                notificationContentExpandedBigPic.setImageViewBitmap(R.id.big_pic, bigPicBitmap)
            } else {
                notificationContentExpandedBigPic.setViewVisibility(R.id.big_pic, View.GONE)
            }
            val actions = data.actions
            val builder = NotificationCompat.Builder(context, "bluestone-channel-id")
            val baseInfo = builder
            baseInfo.setSmallIcon(R.drawable.ic_placeholder_grey)
            builder.setColorized(true)
            builder.setColor(Color.parseColor("#001E42"))
            builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            builder.setCustomContentView(notificationContentCollapsed)
            builder.setCustomBigContentView(notificationContentExpandedBigPic)
            builder.setContentIntent(clickPendingIntent)
            baseInfo.setDeleteIntent(deleteIntent)
            // DecoratedCustomViewStyle lets the system draw its own header and frame around the
            // custom content views set above.
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            // The actions container is shown only when at least one action exists and is hidden
            // otherwise, so the expanded view does not keep an empty button row.
            if (actions != null && actions.size > 0) {
                notificationContentExpandedBigPic.setViewVisibility(R.id.actions_container, View.VISIBLE)
                for (i in actions.indices) {
                    val action = actions[i]
                    val pendingIntent =
                        PendingIntentFactory.constructPushClickPendingIntent(context, data, action, true)
                    // -1 marks a position with no button slot: indices 0, 1 and 2 map to
                    // button_one, button_two and button_three. With five actions, the first three
                    // become buttons, and the PendingIntents built for the fourth and fifth are
                    // never attached.
                    var id = -1
                    when (i) {
                        0 -> id = R.id.button_one
                        1 -> id = R.id.button_two
                        2 -> id = R.id.button_three
                    }
                    if (id != -1) {
                        notificationContentExpandedBigPic.setViewVisibility(id, View.VISIBLE)
                        notificationContentExpandedBigPic.setTextViewText(id, action.text)
                        notificationContentExpandedBigPic.setOnClickPendingIntent(id, pendingIntent)
                    }
                }
            } else {
                Log.e("c", "no actions received")
                notificationContentExpandedBigPic.setViewVisibility(R.id.actions_container, View.GONE)
            }

            val notification = builder.build()
            val notificationPoster = NotificationManagerCompat.from(context)
            notificationPoster.notify(data.variationId.hashCode(), notification)
            Log.e("c", "Rendered push notification from application: big picture")
            return true
        } else if (data.style == CAROUSEL_V1) {
            val carouselV1Data = data.carouselV1Data
            if ("landscape" == carouselV1Data.mode) {
                val defaultIntent = PendingIntentFactory.constructPushDeletePendingIntent(
                    context, data
                )

                val pendingIntent = PendingIntentFactory.constructPushClickPendingIntent(
                    context, data, data.primeCallToAction, true
                )
                // The time of the first render is put into the browse extras under when;
                // onRerender reads a when key back and, for landscape, applies it with setWhen so
                // the shown timestamp does not change each time the user browses.
                val now = System.currentTimeMillis()
                val extras = Bundle()
                extras.putLong("when", now)

                // The landscape browse intents are built with position 0, because the first render
                // always shows item 0; direction strings left and right are passed with their own
                // request labels.
                val leftIntent = PendingIntentFactory.constructCarouselBrowsePendingIntent(
                    context, data, 0, "left", "carousel_left", extras
                )

                val rightIntent = PendingIntentFactory.constructCarouselBrowsePendingIntent(
                    context, data, 0, "right", "carousel_right", extras
                )

                val callToActions = carouselV1Data.callToActions
                // Every item image is prefetched up front so later browsing can find it through
                // the first loadBitmap call; each element is cast to CarouselV1CallToAction and a
                // different type throws here.
                for (action in callToActions) {
                    val carouselV1CallToAction = action as CarouselV1CallToAction
                    val url = carouselV1CallToAction.imageURL
                    ImageLoader.prefetch(url)
                }

                val title_small_collapsed = HtmlUtils.fromHtml(data.title)
                val message_small_collapsed = HtmlUtils.fromHtml(data.contentText)
                val big_content_title = HtmlUtils.fromHtml(carouselV1Data.bigContentTitle)
                val summary_text = if (carouselV1Data.summary != null) HtmlUtils.fromHtml(carouselV1Data.summary) else null

                val notificationContentCollapsed = RemoteViews(context.packageName, R.layout.push_collapsed)
                notificationContentCollapsed.setTextViewText(R.id.title, title_small_collapsed)
                notificationContentCollapsed.setTextViewText(R.id.message, message_small_collapsed)
                notificationContentCollapsed.setInt(R.id.collapsed_container, "setBackgroundColor", data.backgroundColor)

                // Landscape shows only one item at a time, and the first render shows the first
                // item; the list must not be empty or this index throws.
                val action = callToActions[0] as CarouselV1CallToAction
                val itemPendingIntent: PendingIntent = PendingIntentFactory.constructPushClickPendingIntent(
                    context, data, action, false
                )
                // try the cached image first, then the other source, then the launcher icon
                var b = ImageLoader.loadBitmap(action.imageURL, true)
                if (b == null) {
                    b = ImageLoader.loadBitmap(action.imageURL, false)
                    if (b == null) {
                        b = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
                    }
                }
                val notificationContentExpandedCarouselLandscape = RemoteViews(
                    context.packageName, R.layout.push_carousel_landscape
                )
                notificationContentExpandedCarouselLandscape.setTextViewText(R.id.title, big_content_title)
                notificationContentExpandedCarouselLandscape.setTextViewText(R.id.message, message_small_collapsed)
                notificationContentExpandedCarouselLandscape.setImageViewBitmap(R.id.image, b)
                notificationContentExpandedCarouselLandscape.setInt(
                    R.id.expanded_landscape_carousel_container, "setBackgroundColor", data.backgroundColor
                )

                // An item with no text hides the button, so the image fills the slot without an
                // empty label.
                val buttontext = action.text
                if (buttontext != null) {
                    notificationContentExpandedCarouselLandscape.setViewVisibility(R.id.button, View.VISIBLE)
                    notificationContentExpandedCarouselLandscape.setTextViewText(R.id.button, buttontext)
                } else {
                    notificationContentExpandedCarouselLandscape.setViewVisibility(R.id.button, View.GONE)
                }
                // Tapping the image opens this item's own call-to-action, while tapping the rest
                // of the notification uses the prime call-to-action set as the content intent.
                notificationContentExpandedCarouselLandscape.setOnClickPendingIntent(R.id.image, itemPendingIntent)

                // The arrow view ids come from the SDK's R class rather than the app's, so
                // push_carousel_landscape has to contain views with those SDK ids for the arrows
                // to respond to taps.
                notificationContentExpandedCarouselLandscape.setOnClickPendingIntent(com.webengage.sdk.android.R.id.left, leftIntent)
                notificationContentExpandedCarouselLandscape.setOnClickPendingIntent(com.webengage.sdk.android.R.id.right, rightIntent)

                val builder = NotificationCompat.Builder(context, "bluestone-channel-id")
                val baseInfo = builder

                baseInfo.setSmallIcon(R.drawable.ic_placeholder_grey)
                // Unlike the big text and big picture branches, the carousel and rating builders
                // do not call setColorized, so the accent colour is applied without a colourised
                // background request.
                builder.setColor(Color.parseColor("#001E42"))
                builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                builder.setCustomContentView(notificationContentCollapsed)
                builder.setCustomBigContentView(notificationContentExpandedCarouselLandscape)
                builder.setContentIntent(pendingIntent)

                baseInfo.setDeleteIntent(defaultIntent)
                builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())

                val notification = builder.build()
                val notificationPoster = NotificationManagerCompat.from(context)
                notificationPoster.notify(data.variationId.hashCode(), notification)
                Log.e("c", "Rendered push notification from application: carousel")
                return true
            } else if ("portrait" == carouselV1Data.mode) {
                val deleteIntent = PendingIntentFactory.constructPushDeletePendingIntent(
                    context,
                    data
                )
                val clickPendingIntent = PendingIntentFactory.constructPushClickPendingIntent(
                    context,
                    data,
                    data.primeCallToAction,
                    true
                )

                val callToActions = carouselV1Data.callToActions
                for (action in callToActions) {
                    val carouselV1CallToAction = action as CarouselV1CallToAction
                    val url = carouselV1CallToAction.imageURL
                    ImageLoader.prefetch(url)
                }

                val now = System.currentTimeMillis()
                val extras = Bundle()
                extras.putLong("when", now)

                // With current fixed at 0 and three items, currentIndex is 0 % 3 = 0, leftIndex is
                // (0+3-1) % 3 = 2 and rightIndex is (0+3+1) % 3 = 1, so the last item sits on the
                // left. Adding size before subtracting keeps the left index from going negative,
                // and an empty list makes the modulo throw ArithmeticException.
                val current = 0
                val currentIndex = current % callToActions.size
                val leftIndex = (current + callToActions.size - 1) % callToActions.size
                val rightIndex = (current + callToActions.size + 1) % callToActions.size


                // Both browse intents carry the index shown now and the same when stamp; the
                // direction strings are the only thing that tells the two intents apart.
                val leftIntent = PendingIntentFactory.constructCarouselBrowsePendingIntent(
                    context, data, currentIndex, "left", "carousel_left", extras
                )
                val rightIntent = PendingIntentFactory.constructCarouselBrowsePendingIntent(
                    context,
                    data,
                    currentIndex,
                    "right",
                    "carousel_right",
                    extras
                )

                val title_small_collapsed = HtmlUtils.fromHtml(data.title)
                val message_small_collapsed = HtmlUtils.fromHtml(data.contentText)
                val big_content_title = HtmlUtils.fromHtml(carouselV1Data.bigContentTitle)
                val summary_text = if (carouselV1Data.summary != null) HtmlUtils.fromHtml(carouselV1Data.summary) else null

                val notificationContentCollapsed = RemoteViews(context.packageName, R.layout.push_collapsed)
                notificationContentCollapsed.setTextViewText(R.id.title, title_small_collapsed)
                notificationContentCollapsed.setTextViewText(R.id.message, message_small_collapsed)
                notificationContentCollapsed.setInt(
                    R.id.collapsed_container, "setBackgroundColor", data.backgroundColor
                )

                // action and current_action point to the same list element; one feeds the button
                // text and click intent, the other feeds the main image.
                val action = callToActions[currentIndex] as CarouselV1CallToAction
                val current_action = callToActions[currentIndex] as CarouselV1CallToAction
                val left_action = callToActions[leftIndex] as CarouselV1CallToAction
                val right_action = callToActions[rightIndex] as CarouselV1CallToAction

                // Each of the three images goes through the same chain of two loadBitmap calls and
                // then the launcher icon, so no image slot is left empty. With a single item, all
                // three indices are 0 and the same image appears three times.
                var left = ImageLoader.loadBitmap(left_action.imageURL, true)
                if (left == null) {
                    left = ImageLoader.loadBitmap(left_action.imageURL, false)
                    if (left == null) {
                        left = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
                    }
                }

                var right = ImageLoader.loadBitmap(right_action.imageURL, true)
                if (right == null) {
                    right = ImageLoader.loadBitmap(right_action.imageURL, false)
                    if (right == null) {
                        right = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
                    }
                }

                var currentImage = ImageLoader.loadBitmap(current_action.imageURL, true)
                if (currentImage == null) {
                    currentImage = ImageLoader.loadBitmap(current_action.imageURL, false)
                    if (currentImage == null) {
                        currentImage = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
                    }
                }

                val pendingIntent: PendingIntent = PendingIntentFactory.constructPushClickPendingIntent(
                    context, data, action, false
                )
                val notificationContentExpandedCarouselPortrait = RemoteViews(
                    context.packageName, R.layout.push_carousel_portrait
                )
                notificationContentExpandedCarouselPortrait.setTextViewText(R.id.title, big_content_title)
                notificationContentExpandedCarouselPortrait.setTextViewText(R.id.message, message_small_collapsed)
                notificationContentExpandedCarouselPortrait.setImageViewBitmap(R.id.main_image, currentImage)
                notificationContentExpandedCarouselPortrait.setInt(
                    R.id.expanded_portrait_carousel_container, "setBackgroundColor", data.backgroundColor
                )

                val buttontext = action.text
                if (buttontext != null) {
                    notificationContentExpandedCarouselPortrait.setViewVisibility(R.id.main_button, View.VISIBLE)
                    notificationContentExpandedCarouselPortrait.setTextViewText(R.id.main_button, buttontext)
                } else {
                    notificationContentExpandedCarouselPortrait.setViewVisibility(R.id.main_button, View.GONE)
                }
                notificationContentExpandedCarouselPortrait.setOnClickPendingIntent(R.id.main_image, pendingIntent)

                // imagel and imager show the neighbour thumbnails; only the arrow views get browse
                // intents, so tapping a thumbnail does not move the carousel by itself.
                notificationContentExpandedCarouselPortrait.setImageViewBitmap(R.id.imagel, left)
                notificationContentExpandedCarouselPortrait.setImageViewBitmap(R.id.imager, right)
                notificationContentExpandedCarouselPortrait.setOnClickPendingIntent(com.webengage.sdk.android.R.id.left, leftIntent)
                notificationContentExpandedCarouselPortrait.setOnClickPendingIntent(com.webengage.sdk.android.R.id.right, rightIntent)

                val builder = NotificationCompat.Builder(context, "bluestone-channel-id")
                val baseInfo = builder

                baseInfo.setSmallIcon(R.drawable.ic_placeholder_grey)
                builder.setColor(Color.parseColor("#001E42"))
                builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                builder.setCustomContentView(notificationContentCollapsed)
                builder.setCustomBigContentView(notificationContentExpandedCarouselPortrait)
                builder.setContentIntent(clickPendingIntent)

                baseInfo.setDeleteIntent(deleteIntent)
                builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())

                val notification = builder.build()
                val notificationPoster = NotificationManagerCompat.from(context)
                notificationPoster.notify(data.variationId.hashCode(), notification)
                Log.e("c", "Rendered push notification from application: portrait carousel")
                return true
            }
        } else if (data.style == RATING_V1) {
            val deleteIntent = PendingIntentFactory.constructPushDeletePendingIntent(
                context,
                data
            )
            val clickPendingIntent = PendingIntentFactory.constructPushClickPendingIntent(
                context,
                data,
                data.primeCallToAction,
                true
            )

            // A single timestamp is taken before the star loop so all five rate intents carry the
            // same when value.
            val now = System.currentTimeMillis()
            val title_small_collapsed = HtmlUtils.fromHtml(data.title)
            val message_small_collapsed = HtmlUtils.fromHtml(data.contentText)
            val title_expanded = HtmlUtils.fromHtml(data.ratingV1.bigContentTitle)
            val summary_text = if (data.ratingV1.summary != null) HtmlUtils.fromHtml(data.ratingV1.summary) else null

            val notificationContentCollapsed = RemoteViews(context.packageName, R.layout.push_collapsed)
            notificationContentCollapsed.setTextViewText(R.id.title, title_small_collapsed)
            notificationContentCollapsed.setTextViewText(R.id.message, message_small_collapsed)
            notificationContentCollapsed.setInt(R.id.collapsed_container, "setBackgroundColor", data.backgroundColor)

            val notificationContentExpandedRating = RemoteViews(context.packageName, R.layout.push_rating)
            notificationContentExpandedRating.setTextViewText(R.id.title, title_expanded)
            notificationContentExpandedRating.setTextViewText(R.id.message, message_small_collapsed)
            notificationContentExpandedRating.setInt(R.id.rating_container, "setBackgroundColor", data.backgroundColor)

            // With no image URL the content container is left as the layout declares it. When a
            // URL is given but loading fails, the container is still shown, with
            // ratingV1.contentBackgroundColor in place of the picture.
            if (data.ratingV1.imageUrl != null) {
                val image = ImageLoader.loadBitmap(data.ratingV1.imageUrl, false)
                notificationContentExpandedRating.setViewVisibility(R.id.rating_content_container, View.VISIBLE)
                if (image != null) {
                    notificationContentExpandedRating.setViewVisibility(R.id.rating_image, View.VISIBLE)
                    notificationContentExpandedRating.setImageViewBitmap(R.id.rating_image, image)
                } else {
                    notificationContentExpandedRating.setInt(
                        R.id.rating_content_container,
                        "setBackgroundColor",
                        data.ratingV1.contentBackgroundColor
                    )
                }
            }

            // The title and message blocks each make the content container visible on their own,
            // so the container appears if any one of image URL, title or message is present.
            if (data.ratingV1.contentTitle != null) {
                notificationContentExpandedRating.setViewVisibility(R.id.rating_content_container, View.VISIBLE)
                notificationContentExpandedRating.setViewVisibility(R.id.rating_title, View.VISIBLE)
                notificationContentExpandedRating.setTextViewText(
                    R.id.rating_title,
                    HtmlUtils.fromHtml(data.ratingV1.contentTitle)
                )
            }

            if (data.ratingV1.contentMessage != null) {
                notificationContentExpandedRating.setViewVisibility(R.id.rating_content_container, View.VISIBLE)
                notificationContentExpandedRating.setViewVisibility(R.id.rating_message, View.VISIBLE)
                notificationContentExpandedRating.setTextViewText(
                    R.id.rating_message,
                    HtmlUtils.fromHtml(data.ratingV1.contentMessage)
                )
            }
            // Stars are numbered 1 to 5 to match the rate_1 to rate_5 view ids; each rate intent
            // carries its own number under current, which is the key the rating branch of
            // onRerender reads to decide how many stars to fill.
            val limit = 5
            for (i in 1..limit) {
                val extras = Bundle()
                extras.putInt("current", i)
                extras.putLong("when", now)
                val rate_intent =
                    PendingIntentFactory.constructRerenderPendingIntent(
                        context,
                        data,
                        "rate_click_$i",
                        extras
                    )
                // The star ids are found by name at run time with getIdentifier, so the layout
                // must define views named rate_1 to rate_5; getIdentifier returns 0 when no such
                // name exists.
                val id = context.resources.getIdentifier("rate_$i", "id", context.packageName)
                notificationContentExpandedRating.setOnClickPendingIntent(id, rate_intent)
            }

            val builder = NotificationCompat.Builder(context, "bluestone-channel-id")
            val baseInfo = builder
            baseInfo.setSmallIcon(R.drawable.ic_placeholder_grey)
            builder.setColor(Color.parseColor("#001E42"))
            builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            builder.setCustomContentView(notificationContentCollapsed)
            builder.setCustomBigContentView(notificationContentExpandedRating)
            builder.setContentIntent(clickPendingIntent)
            baseInfo.setDeleteIntent(deleteIntent)
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())

            val notification = builder.build()
            NotificationManagerCompat.from(context).notify(data.variationId.hashCode(), notification)
            Log.e("c", "Rendered push notification from application: rating")
            return true
        }
        // Reached when no style branch posted anything, including a carousel with an unknown mode.
        return false
    }


    /**
     * Rebuilds the notification for carousel browsing and star taps from the payload plus the
     * extras bundle, then posts it under the same id so it replaces the one already shown. It
     * returns true after posting and false for other styles or unknown carousel modes.
     */
    override  fun onRerender(context: Context, data: PushNotificationData, extras: Bundle): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context)
        }

        // Nothing is carried over from the first render except what the extras bundle holds, so
        // every view, intent and bitmap is built again from scratch.
        Log.e("c", "custom data: ${data.customData}, extra data: $extras")

        if (data.style == CAROUSEL_V1) {
            if ("landscape" == data.carouselV1Data.mode) {
                // The list is typed List<*> here only to take its size; the elements are cast to
                // CarouselV1CallToAction when used.
                val allActions: List<*> = data.carouselV1Data.callToActions
                val max = allActions.size
                // When navigation is absent it defaults to right, while a missing current reads as
                // 0 and a missing when reads as 0L.
                val navigation = extras.getString("navigation", "right")
                // With 3 items, current 2 and navigation right gives (2+1) % 3 = 0; navigation
                // left from 0 gives (0+3-1) % 3 = 2. An empty list makes max 0 and the modulo
                // throws ArithmeticException.
                val currentt=extras.getInt("current")
                val now = extras.getLong("when")
                // move one item in the requested direction, wrapping around
                val current=if(navigation.equals("right")) (currentt+1)%max
                else (currentt + max - 1) % max

                val deleteIntent = PendingIntentFactory.constructPushDeletePendingIntent(
                    context,
                    data
                )

                val pendingIntent = PendingIntentFactory.constructPushClickPendingIntent(
                    context,
                    data,
                    data.primeCallToAction,
                    true
                )
                // This local bundle hides the extras parameter from here on; navigation, current
                // and when are read before this line, and moving those reads below it would read
                // the new, nearly empty bundle instead.
                val extras = Bundle()
                extras.putLong("when", now)

                // The new browse intents carry the index just computed, so the next tap moves on
                // from the item now shown rather than from the starting item.
                val leftIntent = PendingIntentFactory.constructCarouselBrowsePendingIntent(
                    context, data, current, "left", "carousel_left", extras
                )

                val rightIntent = PendingIntentFactory.constructCarouselBrowsePendingIntent(
                    context, data, current, "right", "carousel_right", extras
                )

                val callToActions = data.carouselV1Data.callToActions

                // current is already reduced modulo max, so it stays within the list as long as
                // the stored position is not negative.
                val action = callToActions[current] as CarouselV1CallToAction
                val itemPendingIntent = PendingIntentFactory.constructPushClickPendingIntent(
                    context, data, action, false
                )
                // Same fallback as the first render: two loadBitmap calls, then the launcher icon,
                // so the image slot is never null.
                var b =  ImageLoader.loadBitmap(action.imageURL, true)
                if (b == null) {
                    b = ImageLoader.loadBitmap(action.imageURL, false)
                    if (b == null) {
                        b = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
                    }
                }


                val title_small_collapsed = HtmlUtils.fromHtml(data.title)
                val message_small_collapsed = HtmlUtils.fromHtml(data.contentText)
                val big_content_title = HtmlUtils.fromHtml(data.carouselV1Data.bigContentTitle)
                val summary_text = if (data.carouselV1Data.summary != null) HtmlUtils.fromHtml(data.carouselV1Data.summary) else null

                val notificationContentCollapsed = RemoteViews(context.packageName, R.layout.push_collapsed)
                notificationContentCollapsed.setTextViewText(R.id.title, title_small_collapsed)
                notificationContentCollapsed.setTextViewText(R.id.message, message_small_collapsed)
                notificationContentCollapsed.setInt(R.id.collapsed_container, "setBackgroundColor", data.backgroundColor)

                val notificationContentExpandedCarouselLandscape = RemoteViews(
                    context.packageName, R.layout.push_carousel_landscape
                )
                notificationContentExpandedCarouselLandscape.setTextViewText(R.id.title, big_content_title)
                notificationContentExpandedCarouselLandscape.setTextViewText(R.id.message, message_small_collapsed)
                notificationContentExpandedCarouselLandscape.setImageViewBitmap(R.id.image, b)
                notificationContentExpandedCarouselLandscape.setInt(
                    R.id.expanded_landscape_carousel_container, "setBackgroundColor", data.backgroundColor
                )

                val buttontext = action.text
                if (buttontext != null) {
                    notificationContentExpandedCarouselLandscape.setViewVisibility(R.id.button, View.VISIBLE)
                    notificationContentExpandedCarouselLandscape.setTextViewText(R.id.button, buttontext)
                } else {
                    notificationContentExpandedCarouselLandscape.setViewVisibility(R.id.button, View.GONE)
                }
                notificationContentExpandedCarouselLandscape.setOnClickPendingIntent(R.id.image, itemPendingIntent)

                notificationContentExpandedCarouselLandscape.setOnClickPendingIntent(com.webengage.sdk.android.R.id.left, leftIntent)
                notificationContentExpandedCarouselLandscape.setOnClickPendingIntent(com.webengage.sdk.android.R.id.right, rightIntent)

                val builder = NotificationCompat.Builder(context, "bluestone-channel-id")
                val baseInfo = builder

                baseInfo.setSmallIcon(R.drawable.ic_placeholder_grey)
                builder.setColor(Color.parseColor("#001E42"))
                builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                builder.setCustomContentView(notificationContentCollapsed)
                builder.setCustomBigContentView(notificationContentExpandedCarouselLandscape)
                builder.setContentIntent(pendingIntent)
                baseInfo.setDeleteIntent(deleteIntent)
                // setWhen applies the timestamp from the first render, so browsing does not move
                // the notification's displayed time forward.
                baseInfo.setWhen(now)
                builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())

                val notification = builder.build()
                // The flags are changed after build() on the finished Notification:
                // FLAG_ONLY_ALERT_ONCE keeps the replacement from sounding or vibrating again, and
                // FLAG_AUTO_CANCEL dismisses it when clicked.
                var flags = notification.flags
                flags = flags or Notification.FLAG_ONLY_ALERT_ONCE
                flags = flags or Notification.FLAG_AUTO_CANCEL
                notification.flags = flags

                val notificationPoster = NotificationManagerCompat.from(context)
                // Posting under the same id replaces the visible notification instead of adding a
                // second one for each browse step.
                notificationPoster.notify(data.variationId.hashCode(), notification)
                Log.e("c", "Re-rendered push notification: carousel")
                return true

            } else if ("portrait" == data.carouselV1Data.mode) {
                val deleteIntent = PendingIntentFactory.constructPushDeletePendingIntent(
                    context,
                    data
                )
                val clickPendingIntent = PendingIntentFactory.constructPushClickPendingIntent(
                    context,
                    data,
                    data.primeCallToAction,
                    true
                )

                val callToActions = data.carouselV1Data.callToActions
                // Images are prefetched again on each re-render, covering items whose earlier
                // prefetch did not finish.
                for (action in callToActions) {
                    val carouselV1CallToAction = action as CarouselV1CallToAction
                    val url = carouselV1CallToAction.imageURL
                    ImageLoader.prefetch(url)
                }

                // The reads here use the extras parameter; the new bundle below is named extrass,
                // so the parameter is not hidden in this branch.
                val now = extras.getLong("when")
                val current1 = extras.getInt("current")
                val navigation = extras.getString("navigation", "right")
                val l = callToActions.size
                // With 4 items, current 0 and navigation right gives (0+4+1) % 4 = 1; with
                // navigation left it gives (0+4-1) % 4 = 3. An empty list throws
                // ArithmeticException from the modulo.
                val current = if (navigation.equals("right"))
                    (current1 + callToActions.size + 1) % callToActions.size
                else (current1 + callToActions.size - 1) % callToActions.size
                // Neighbours are found the same way: with 4 items and current 3, leftIndex is
                // (3+4-1) % 4 = 2 and rightIndex is (3+4+1) % 4 = 0, so the thumbnails wrap around
                // at the end.
                val leftIndex = (current + l - 1) % l
                val rightIndex = (current + l + 1) % l

                // The outgoing browse extras carry only the original when stamp; the position
                // travels as the index argument of constructCarouselBrowsePendingIntent.
                val extrass = Bundle()
                extrass.putLong("when", now)
                val leftIntent = PendingIntentFactory.constructCarouselBrowsePendingIntent(
                    context, data, current, "left", "carousel_left", extrass
                )
                val rightIntent = PendingIntentFactory.constructCarouselBrowsePendingIntent(
                    context, data, current, "right", "carousel_right", extrass
                )

                val title_small_collapsed = HtmlUtils.fromHtml(data.title)
                val message_small_collapsed = HtmlUtils.fromHtml(data.contentText)
                val big_content_title = HtmlUtils.fromHtml(data.carouselV1Data.bigContentTitle)
                val summary_text = if (data.carouselV1Data.summary != null) HtmlUtils.fromHtml(data.carouselV1Data.summary) else null

                val notificationContentCollapsed = RemoteViews(context.packageName, R.layout.push_collapsed)
                notificationContentCollapsed.setTextViewText(R.id.title, title_small_collapsed)
                notificationContentCollapsed.setTextViewText(R.id.message, message_small_collapsed)
                notificationContentCollapsed.setInt(R.id.collapsed_container, "setBackgroundColor", data.backgroundColor)

                val action = callToActions[current] as CarouselV1CallToAction
                val left_action = callToActions[leftIndex] as CarouselV1CallToAction
                val right_action = callToActions[rightIndex] as CarouselV1CallToAction
                val current_action = callToActions[current] as CarouselV1CallToAction

                // Left, right and current images each fall back independently, so a failed
                // thumbnail does not affect the main image.
                var left = ImageLoader.loadBitmap(left_action.imageURL, true)
                if (left == null) {
                    left = ImageLoader.loadBitmap(left_action.imageURL, false)
                    if (left == null) {
                        left = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
                    }
                }

                var right = ImageLoader.loadBitmap(right_action.imageURL, true)
                if (right == null) {
                    right = ImageLoader.loadBitmap(right_action.imageURL, false)
                    if (right == null) {
                        right = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
                    }
                }

                var currentImage = ImageLoader.loadBitmap(current_action.imageURL, true)
                if (currentImage == null) {
                    currentImage = ImageLoader.loadBitmap(current_action.imageURL, false)
                    if (currentImage == null) {
                        currentImage = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
                    }
                }

                // The main image and its button open the call-to-action of the item now centred,
                // not the first item's.
                val pendingIntent = PendingIntentFactory.constructPushClickPendingIntent(
                    context, data, action, false
                )
                val notificationContentExpandedCarouselPortrait = RemoteViews(
                    context.packageName, R.layout.push_carousel_portrait
                )
                notificationContentExpandedCarouselPortrait.setTextViewText(R.id.title, big_content_title)
                notificationContentExpandedCarouselPortrait.setTextViewText(R.id.message, message_small_collapsed)
                notificationContentExpandedCarouselPortrait.setImageViewBitmap(R.id.main_image, currentImage)
                notificationContentExpandedCarouselPortrait.setInt(
                    R.id.expanded_portrait_carousel_container, "setBackgroundColor", data.backgroundColor
                )

                val buttontext = action.text
                if (buttontext != null) {
                    notificationContentExpandedCarouselPortrait.setViewVisibility(R.id.main_button, View.VISIBLE)
                    notificationContentExpandedCarouselPortrait.setTextViewText(R.id.main_button, buttontext)
                } else {
                    notificationContentExpandedCarouselPortrait.setViewVisibility(R.id.main_button, View.GONE)
                }
                notificationContentExpandedCarouselPortrait.setOnClickPendingIntent(R.id.main_image, pendingIntent)

                notificationContentExpandedCarouselPortrait.setImageViewBitmap(R.id.imagel, left)
                notificationContentExpandedCarouselPortrait.setImageViewBitmap(R.id.imager, right)
                notificationContentExpandedCarouselPortrait.setOnClickPendingIntent(com.webengage.sdk.android.R.id.left, leftIntent)
                notificationContentExpandedCarouselPortrait.setOnClickPendingIntent(com.webengage.sdk.android.R.id.right, rightIntent)

                val builder = NotificationCompat.Builder(context, "bluestone-channel-id")
                val baseInfo = builder

                baseInfo.setSmallIcon(R.drawable.ic_placeholder_grey)
                builder.setColor(Color.parseColor("#001E42"))
                builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                builder.setCustomContentView(notificationContentCollapsed)
                builder.setCustomBigContentView(notificationContentExpandedCarouselPortrait)
                builder.setContentIntent(clickPendingIntent)

                baseInfo.setDeleteIntent(deleteIntent)
                builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())

                val notification = builder.build()
                // Same flag handling as the landscape branch, applied to the built Notification
                // before it is posted.
                var flags = notification.flags
                flags = flags or Notification.FLAG_ONLY_ALERT_ONCE
                flags = flags or Notification.FLAG_AUTO_CANCEL
                notification.flags = flags

                val notificationPoster = NotificationManagerCompat.from(context)
                notificationPoster.notify(data.variationId.hashCode(), notification)
                // This branch has no return of its own; control leaves the if chain and reaches
                // the return true at the end of the method.
                Log.e("c", "Re-rendered push notification from application: portrait carousel")
            } else {
                // A carousel mode other than landscape or portrait posts nothing and tells the
                // caller so.
                return false
            }
        } else if (data.style == RATING_V1) {
            // current is the star number set in the tapped rate intent; with no such key it reads
            // 0 and every star is drawn unselected.
            val current = extras.getInt("current")
            val now = extras.getLong("when")

            val title_small_collapsed = HtmlUtils.fromHtml(data.title)
            val message_small_collapsed = HtmlUtils.fromHtml(data.contentText)
            val title_expanded = HtmlUtils.fromHtml(data.ratingV1.bigContentTitle)
            val summary_text = if (data.ratingV1.summary != null) HtmlUtils.fromHtml(data.ratingV1.summary) else null

            val notificationContentCollapsed = RemoteViews(context.packageName, R.layout.push_collapsed)
            notificationContentCollapsed.setTextViewText(R.id.title, title_small_collapsed)
            notificationContentCollapsed.setTextViewText(R.id.message, message_small_collapsed)
            notificationContentCollapsed.setInt(
                R.id.collapsed_container, "setBackgroundColor", data.backgroundColor
            )

            val notificationContentExpandedRating = RemoteViews(context.packageName, R.layout.push_rating)
            notificationContentExpandedRating.setTextViewText(R.id.title, title_expanded)
            notificationContentExpandedRating.setTextViewText(R.id.message, message_small_collapsed)
            notificationContentExpandedRating.setInt(R.id.rating_container, "setBackgroundColor", data.backgroundColor)

            // The image, title and message blocks are rebuilt just as on the first render, because
            // the replacement RemoteViews start from the plain layout.
            if (data.ratingV1.imageUrl != null) {
                val image = ImageLoader.loadBitmap(data.ratingV1.imageUrl, false)
                notificationContentExpandedRating.setViewVisibility(R.id.rating_content_container, View.VISIBLE)
                if (image != null) {
                    notificationContentExpandedRating.setViewVisibility(R.id.rating_image, View.VISIBLE)
                    notificationContentExpandedRating.setImageViewBitmap(R.id.rating_image, image)
                } else {
                    notificationContentExpandedRating.setInt(
                        R.id.rating_content_container, "setBackgroundColor",
                        data.ratingV1.contentBackgroundColor
                    )
                }
            }

            if (data.ratingV1.contentTitle != null) {
                notificationContentExpandedRating.setViewVisibility(R.id.rating_content_container, View.VISIBLE)
                notificationContentExpandedRating.setViewVisibility(R.id.rating_title, View.VISIBLE)
                notificationContentExpandedRating.setTextViewText(R.id.rating_title, HtmlUtils.fromHtml(data.ratingV1.contentTitle))
            }

            if (data.ratingV1.contentMessage != null) {
                notificationContentExpandedRating.setViewVisibility(R.id.rating_content_container, View.VISIBLE)
                notificationContentExpandedRating.setViewVisibility(R.id.rating_message, View.VISIBLE)
                notificationContentExpandedRating.setTextViewText(R.id.rating_message, HtmlUtils.fromHtml(data.ratingV1.contentMessage))
            }

            val limit = 5
            // The rate intents are rebuilt so another star can still be tapped, and the same loop
            // paints each star. With current 3, stars 1 to 3 get star_selected and stars 4 and 5
            // get star_unselected.
            for (i in 1..limit) {
                val extras = Bundle()
                extras.putInt("current", i)
                extras.putLong("when", now)
                val rate_intent = PendingIntentFactory.constructRerenderPendingIntent(
                    context, data, "rate_click_$i", extras
                )
                val id = context.resources.getIdentifier("rate_$i", "id", context.packageName)
                notificationContentExpandedRating.setOnClickPendingIntent(id, rate_intent)
                if (i <= current) {
                    notificationContentExpandedRating.setImageViewResource(id, R.drawable.star_selected)
                } else {
                    notificationContentExpandedRating.setImageViewResource(id, R.drawable.star_unselected)
                }
            }

            // The submit intent is built with the star count chosen so far, so it reflects only
            // the most recent tap; it exists only after a re-render, since onRender attaches
            // nothing to rating_message_button.
            val submit_intent = PendingIntentFactory.constructPushRatingSubmitPendingIntent(
                context, data, current
            )
            notificationContentExpandedRating.setOnClickPendingIntent(R.id.rating_message_button, submit_intent)

            // Delete and click intents are built fresh for the replacement, in the same way as on
            // the first render.
            val deleteIntent = PendingIntentFactory.constructPushDeletePendingIntent(
                context,
                data
            )
            val clickPendingIntent = PendingIntentFactory.constructPushClickPendingIntent(
                context,
                data,
                data.primeCallToAction,
                true
            )
            val builder = NotificationCompat.Builder(context, "bluestone-channel-id")
            val baseInfo = builder
            baseInfo.setSmallIcon(R.drawable.ic_placeholder_grey)
            builder.setColor(Color.parseColor("#001E42"))
            builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            builder.setCustomContentView(notificationContentCollapsed)
            builder.setCustomBigContentView(notificationContentExpandedRating)
            builder.setContentIntent(clickPendingIntent)
            baseInfo.setDeleteIntent(deleteIntent)
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())

            val notification = builder.build()
            // Both flags are ORed into the existing value in one expression, which gives the same
            // result as the step-by-step version in the carousel branches.
            notification.flags = notification.flags or Notification.FLAG_ONLY_ALERT_ONCE or Notification.FLAG_AUTO_CANCEL
            NotificationManagerCompat.from(context).notify(data.variationId.hashCode(), notification)
            Log.e("c", "Re-rendered push notification: rating")
        } else {
            return false
        }

        // Reached after the portrait carousel and rating branches; the landscape branch returns
        // earlier and unknown cases return false.
        return true
    }

    /**
     * Kept in the companion object so it can be called without an instance of the renderer.
     */
    companion object {

        @JvmStatic
        fun createNotificationChannel(context: Context) {
            Log.e("c", "createNotificationChannel: ")
            val name =  "bluestone-channel"
            // IMPORTANCE_DEFAULT lets the notification make sound without popping up as a
            // heads-up; after the channel is created, the user's settings control it rather than
            // this value.
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("bluestone-channel-id", name, importance)

            // The system service is cast to a nullable type; if it is null, nothing is created and
            // the else branch logs the same message as for an existing channel.
            val notificationManager =context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            if (notificationManager != null && notificationManager.getNotificationChannel("bluestone-channel-id") == null) {
                notificationManager.createNotificationChannel(channel)
                Log.e("c", "channel created")
            } else {
                Log.e("c", "channel already exists")
            }
        }
    }
}
