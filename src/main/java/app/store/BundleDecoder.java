/*
 * Rebuilds media-playback objects from Android bundles, and also joins cursor blobs and notifies
 * event listeners, with the kind value given at construction picking what happens. fromBundle
 * switches on kind to restore formats, ratings, media items, clipping, DRM, ads and live
 * configurations, playback properties, stream keys, subtitles, metadata, timeline periods and
 * windows, or a track group selection. Nested parts are decoded by handing their sub-bundles to
 * the CREATOR objects of their types. Case 12 also creates a new decoder of kind 13 to turn a list
 * of bundles into stream keys. apply ignores kind, while invoke sends an error event for kind 3
 * and a first-frame callback for any other kind.
 */
package app.store;

import app.callbacks.AdsConfiguration;
import app.callbacks.ClippingConfiguration;
import app.callbacks.ClippingConfigurationBuilder;
import app.callbacks.DrmConfiguration;
import app.callbacks.DrmConfigurationBuilder;
import app.callbacks.EventListener;
import app.callbacks.EventPayload;
import app.callbacks.Format;
import app.callbacks.FormatBuilder;
import app.callbacks.HeartRating;
import app.callbacks.LiveConfiguration;
import app.callbacks.LoadStatus;
import app.callbacks.MediaItem;
import app.callbacks.MediaMetadata;
import app.callbacks.MediaMetadataBuilder;
import app.callbacks.MediaPlayer;
import app.callbacks.PercentageRating;
import app.callbacks.PlaybackProperties;
import app.callbacks.PlayerErrorCause;
import app.callbacks.Rating;
import app.callbacks.RequestMetadata;
import app.callbacks.StarRating;
import app.callbacks.Subtitle;
import app.callbacks.SubtitleBuilder;
import app.callbacks.TextRowBindingBase;
import app.callbacks.ThumbRating;
import app.callbacks.TimelinePeriod;
import app.callbacks.TimelineWindow;
import app.callbacks.TrackGroupSelection;
import app.callbacks.Transform;

import collect.EmptyImmutableMap;
import collect.ImmutableList;
import collect.ImmutableMapBase;
import collect.ListIteratorBase;
import collect.RewardedLoader;

import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.offline.StreamKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import adplayback.AdGroupState;
import ads.AdsConfigurationBuilder;
import checks.ResultUtils;
import common.SuspendingUseCase;
import creators.BundleCreator;
import request.RequestMetadataBuilder;
import text.TextUtil;
import tracks.TrackGroupInfo;
import util.BundleUtil;
import util.Consumer;
import util.Values;
import video.ColorInfo;

/**
 * One instance serves one purpose fixed by kind. Any kind not listed in a switch falls into that
 * switch's default branch, so an unknown kind never fails at construction; it decodes a track
 * group selection or reports a rendered first frame.
 */
public final class BundleDecoder implements AdConfigManager, Transform, Consumer {
    /**
     * Read on every fromBundle and invoke call; being final, an instance's behavior never changes
     * after construction.
     */
    public final int kind;

    public BundleDecoder(int kind) {
        this.kind = kind;
    }

    /** Concatenates the blobs of every cursor row into one byte array. */
    @Override
    public final Object apply(Object obj) {
        // Two passes: the first collects the blobs and sums their lengths so the result is
        // allocated once at the exact size, the second copies the blobs in row order.
        Cursor cursor = (Cursor) obj;
        ArrayList arrayList = new ArrayList();
        int totalLength = 0;
        // Only column 0 is read. moveToNext returns false once past the last row, so an empty
        // cursor yields a zero-length array; the cursor is not closed here.
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            arrayList.add(blob);
            // Running total of all chunk sizes, e.g. blobs of 3 and 5 bytes give 8.
            totalLength += blob.length;
        }
        byte[] result = new byte[totalLength];
        int offset = 0;
        for (int index = 0; index < arrayList.size(); index++) {
            byte[] chunk = (byte[]) arrayList.get(index);
            // Each chunk lands right after the previous one: with chunks of 3 and 5 bytes, the
            // second is copied from offset 3 and fills indices 3 to 7.
            System.arraycopy(chunk, 0, result, offset, chunk.length);
            offset += chunk.length;
        }
        return result;
    }

    /** Restores the object selected by {@code kind} from its bundle form. */
    @Override
    public final LoadStatus fromBundle(Bundle bundle) {
        // Each case reads the keys its type uses; absent keys fall back to the type's defaults or
        // to fixed literals, so a partial bundle still decodes. A few keys are required, enforced
        // with Objects.requireNonNull or checked with ResultUtils.check.
        switch (this.kind) {
            case 5: {
                Format format = Format.DEFAULT;
                // Fields are copied into the builder one by one, each falling back to the matching
                // field of Format.DEFAULT when its key is missing or a string reads as null.
                FormatBuilder builder = new FormatBuilder();
                if (bundle != null) {
                    ClassLoader classLoader = SuspendingUseCase.class.getClassLoader();
                    int flag = BundleUtil.flag;
                    // The class loader is set before any getParcelable call, since Metadata and
                    // DrmInitData must be unmarshalled with a loader that can find their classes.
                    bundle.setClassLoader(classLoader);
                }
                String id = bundle.getString(Format.KEY_ID);
                Format defaults = Format.DEFAULT;
                builder.id = id == null ? defaults.id : id;
                String label = bundle.getString(Format.KEY_LABEL);
                builder.label = label == null ? defaults.label : label;
                String language = bundle.getString(Format.KEY_LANGUAGE);
                builder.language = language == null ? defaults.language : language;
                builder.selectionFlags = bundle.getInt(Format.KEY_SELECTION_FLAGS, defaults.selectionFlags);
                builder.roleFlags = bundle.getInt(Format.KEY_ROLE_FLAGS, defaults.roleFlags);
                builder.averageBitrate = bundle.getInt(Format.KEY_AVERAGE_BITRATE, defaults.averageBitrate);
                builder.peakBitrate = bundle.getInt(Format.KEY_PEAK_BITRATE, defaults.peakBitrate);
                String codecs = bundle.getString(Format.KEY_CODECS);
                builder.codecs = codecs == null ? defaults.codecs : codecs;
                Metadata metadata = (Metadata) bundle.getParcelable(Format.KEY_METADATA);
                builder.metadata = metadata == null ? defaults.metadata : metadata;
                String containerMimeType = bundle.getString(Format.KEY_CONTAINER_MIME_TYPE);
                builder.containerMimeType = containerMimeType == null ? defaults.containerMimeType : containerMimeType;
                String sampleMimeType = bundle.getString(Format.KEY_SAMPLE_MIME_TYPE);
                builder.sampleMimeType = sampleMimeType == null ? defaults.sampleMimeType : sampleMimeType;
                builder.maxInputSize = bundle.getInt(Format.KEY_MAX_INPUT_SIZE, defaults.maxInputSize);
                ArrayList arrayList = new ArrayList();
                int index = 0;
                // Init data is stored as a run of byte arrays under numbered keys; the loop reads
                // indices 0, 1, 2 and so on until the first missing key, so a gap ends the list
                // and no entries give an empty list.
                while (true) {
                    String str = Format.KEY_INIT_DATA;
                    StringBuilder sb = new StringBuilder(str.length() + 36);
                    sb.append(str);
                    sb.append("_");
                    // The index is written in base 36: index 9 gives suffix 9, index 10 gives a
                    // and index 36 gives 10, so the eleventh entry lives under KEY_INIT_DATA
                    // followed by _a.
                    sb.append(Integer.toString(index, 36));
                    byte[] byteArray = bundle.getByteArray(sb.toString());
                    if (byteArray == null) {
                        break;
                    }
                    arrayList.add(byteArray);
                    index++;
                }
                builder.initData = arrayList;
                // No fallback to the defaults here, unlike the fields above: a missing key leaves
                // drmInitData null, and the same holds for projectionData below.
                builder.drmInitData = (DrmInitData) bundle.getParcelable(Format.KEY_DRM_INIT_DATA);
                builder.subsampleOffsetUs = bundle.getLong(Format.KEY_SUBSAMPLE_OFFSET, defaults.subsampleOffsetUs);
                builder.width = bundle.getInt(Format.KEY_WIDTH, defaults.width);
                builder.height = bundle.getInt(Format.KEY_HEIGHT, defaults.height);
                builder.frameRate = bundle.getFloat(Format.KEY_FRAME_RATE, defaults.frameRate);
                builder.rotationDegrees = bundle.getInt(Format.KEY_ROTATION_DEGREES, defaults.rotationDegrees);
                builder.pixelRatio = bundle.getFloat(Format.KEY_PIXEL_RATIO, defaults.pixelRatio);
                builder.projectionData = bundle.getByteArray(Format.KEY_PROJECTION_DATA);
                builder.stereoMode = bundle.getInt(Format.KEY_STEREO_MODE, defaults.stereoMode);
                // Color info is a nested bundle decoded by ColorInfo.CREATOR; when the key is
                // absent the builder's colorInfo is not assigned.
                Bundle colorInfoBundle = bundle.getBundle(Format.KEY_COLOR_INFO);
                if (colorInfoBundle != null) {
                    builder.colorInfo = (ColorInfo) ColorInfo.CREATOR.fromBundle(colorInfoBundle);
                }
                builder.channelCount = bundle.getInt(Format.KEY_CHANNEL_COUNT, defaults.channelCount);
                builder.sampleRate = bundle.getInt(Format.KEY_SAMPLE_RATE, defaults.sampleRate);
                builder.pcmEncoding = bundle.getInt(Format.KEY_PCM_ENCODING, defaults.pcmEncoding);
                builder.encoderDelay = bundle.getInt(Format.KEY_ENCODER_DELAY, defaults.encoderDelay);
                builder.encoderPadding = bundle.getInt(Format.KEY_ENCODER_PADDING, defaults.encoderPadding);
                builder.accessibility = bundle.getInt(Format.KEY_ACCESSIBILITY, defaults.accessibility);
                builder.sampleFlags = bundle.getInt(Format.KEY_SAMPLE_FLAGS, defaults.sampleFlags);
                builder.containerFlags = bundle.getInt(Format.KEY_CONTAINER_FLAGS, defaults.containerFlags);
                builder.extraFlags = bundle.getInt(Format.KEY_EXTRA_FLAGS, defaults.extraFlags);
                return new Format(builder);
            }
            case 6: {
                String isRatedKey = ThumbRating.KEY_IS_RATED;
                // The bundle must carry rating type 0; cases 17, 23 and 24 repeat this check with
                // types 1, 2 and 3, the same numbers case 22 dispatches on.
                ResultUtils.check(bundle.getInt(Rating.KEY_RATING_TYPE, -1) == 0);
                // The thumbs-up flag is read only when the rated flag is true; otherwise the
                // no-argument constructor builds an unrated value.
                return bundle.getBoolean(ThumbRating.KEY_IS_RATED, false) ? new ThumbRating(bundle.getBoolean(ThumbRating.KEY_IS_THUMBS_UP, false)) : new ThumbRating();
            }
            case 7: {
                // getString with a default also returns the default when the stored value is null,
                // so a missing id becomes the empty string.
                String mediaId = bundle.getString(MediaItem.KEY_MEDIA_ID, "");
                Objects.requireNonNull(mediaId);
                // Each nested part falls back to a shared default or NONE instance when its bundle
                // is missing; only playback properties stay null.
                Bundle liveBundle = bundle.getBundle(MediaItem.KEY_LIVE_CONFIGURATION);
                LiveConfiguration liveConfiguration = liveBundle == null ? LiveConfiguration.DEFAULT : (LiveConfiguration) LiveConfiguration.CREATOR.fromBundle(liveBundle);
                Bundle metadataBundle = bundle.getBundle(MediaItem.KEY_MEDIA_METADATA);
                MediaMetadata mediaMetadata = metadataBundle == null ? MediaMetadata.DEFAULT : (MediaMetadata) MediaMetadata.CREATOR.fromBundle(metadataBundle);
                Bundle clippingBundle = bundle.getBundle(MediaItem.KEY_CLIPPING);
                // Clipping is decoded through TextRowBindingBase.CREATOR, whose fields case 9
                // reads when building a ClippingConfiguration.
                ClippingConfiguration clippingConfiguration = clippingBundle == null ? ClippingConfiguration.NONE : (ClippingConfiguration) TextRowBindingBase.CREATOR.fromBundle(clippingBundle);
                Bundle requestBundle = bundle.getBundle(MediaItem.KEY_REQUEST_METADATA);
                RequestMetadata requestMetadata = requestBundle == null ? RequestMetadata.DEFAULT : (RequestMetadata) RequestMetadata.CREATOR.fromBundle(requestBundle);
                Bundle playbackBundle = bundle.getBundle(MediaItem.KEY_PLAYBACK_PROPERTIES);
                PlaybackProperties playbackProperties = playbackBundle != null ? (PlaybackProperties) PlaybackProperties.CREATOR.fromBundle(playbackBundle) : null;
                return new MediaItem(mediaId, clippingConfiguration, playbackProperties, liveConfiguration, mediaMetadata, requestMetadata);
            }
            case 8: {
                // The URI is the only field restored; requireNonNull throws NullPointerException
                // if the key is absent.
                Uri uri = (Uri) bundle.getParcelable(AdsConfiguration.KEY_URI);
                Objects.requireNonNull(uri);
                AdsConfigurationBuilder adsConfigurationBuilder = new AdsConfigurationBuilder();
                adsConfigurationBuilder.uri = uri;
                return new AdsConfiguration(adsConfigurationBuilder);
            }
            case 9: {
                ClippingConfigurationBuilder builder = new ClippingConfigurationBuilder();
                TextRowBindingBase defaults = TextRowBindingBase.DEFAULT;
                // Start must be non-negative. End must be non-negative or exactly Long.MIN_VALUE,
                // the one negative value that passes the check.
                long startPositionUs = bundle.getLong(TextRowBindingBase.KEY_START_POSITION_US, defaults.startPositionUs);
                ResultUtils.check(startPositionUs >= 0L);
                builder.startPositionUs = startPositionUs;
                long endPositionUs = bundle.getLong(TextRowBindingBase.KEY_END_POSITION_US, defaults.endPositionUs);
                ResultUtils.check(endPositionUs == Long.MIN_VALUE || endPositionUs >= 0L);
                builder.endPositionUs = endPositionUs;
                // The three boolean flags each keep the DEFAULT instance's value when their key is
                // missing.
                boolean relativeToDefaultPosition = defaults.relativeToDefaultPosition;
                builder.relativeToDefaultPosition = bundle.getBoolean(TextRowBindingBase.KEY_RELATIVE_TO_DEFAULT_POSITION, relativeToDefaultPosition);
                boolean startsAtKeyFrame = defaults.startsAtKeyFrame;
                builder.startsAtKeyFrame = bundle.getBoolean(TextRowBindingBase.KEY_STARTS_AT_KEY_FRAME, startsAtKeyFrame);
                boolean endsAtKeyFrame = defaults.endsAtKeyFrame;
                builder.endsAtKeyFrame = bundle.getBoolean(TextRowBindingBase.KEY_ENDS_AT_KEY_FRAME, endsAtKeyFrame);
                return new ClippingConfiguration(builder);
            }
            case 10: {
                // The UUID string is required; UUID.fromString throws IllegalArgumentException on
                // text that is not a valid UUID.
                String uuidString = bundle.getString(DrmConfiguration.KEY_UUID);
                Objects.requireNonNull(uuidString);
                UUID uuid = UUID.fromString(uuidString);
                Uri licenseUri = (Uri) bundle.getParcelable(DrmConfiguration.KEY_LICENSE_URI);
                BaseBundle emptyBundle = Bundle.EMPTY;
                // A missing headers bundle is replaced by Bundle.EMPTY, so the identity comparison
                // below selects the shared empty map instead of building a new one.
                BaseBundle headersBundle = bundle.getBundle(DrmConfiguration.KEY_LICENSE_REQUEST_HEADERS);
                if (headersBundle == null) {
                    headersBundle = emptyBundle;
                }
                EmptyImmutableMap emptyHeaders = EmptyImmutableMap.EMPTY;
                ImmutableMapBase headers;
                if (headersBundle == emptyBundle) {
                    headers = emptyHeaders;
                } else {
                    HashMap hashMap = new HashMap();
                    if (headersBundle != emptyBundle) {
                        // Only string values are kept: getString returns null for a key whose
                        // value has another type, and such keys are skipped.
                        for (String key : headersBundle.keySet()) {
                            String value = headersBundle.getString(key);
                            if (value != null) {
                                hashMap.put(key, value);
                            }
                        }
                    }
                    headers = ImmutableMapBase.copyOf(hashMap);
                }
                // The three flags default to false when absent.
                boolean multiSession = bundle.getBoolean(DrmConfiguration.KEY_MULTI_SESSION, false);
                boolean forceDefaultLicenseUri = bundle.getBoolean(DrmConfiguration.KEY_FORCE_DEFAULT_LICENSE_URI, false);
                boolean playClearContentWithoutKey = bundle.getBoolean(DrmConfiguration.KEY_PLAY_CLEAR_CONTENT_WITHOUT_KEY, false);
                ArrayList emptyTrackTypes = new ArrayList();
                // A missing track-type list becomes an empty list before being wrapped.
                ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList(DrmConfiguration.KEY_FORCED_SESSION_TRACK_TYPES);
                RewardedLoader trackTypes = RewardedLoader.of(integerArrayList != null ? integerArrayList : emptyTrackTypes);
                byte[] keySetId = bundle.getByteArray(DrmConfiguration.KEY_KEY_SET_ID);
                DrmConfigurationBuilder drmConfigurationBuilder = new DrmConfigurationBuilder(0);
                drmConfigurationBuilder.uuid = uuid;
                drmConfigurationBuilder.licenseRequestHeaders = emptyHeaders;
                drmConfigurationBuilder.forcedSessionTrackTypes = ImmutableList.EMPTY;
                drmConfigurationBuilder.licenseUri = licenseUri;
                drmConfigurationBuilder.licenseRequestHeaders = ImmutableMapBase.copyOf(headers);
                drmConfigurationBuilder.multiSession = multiSession;
                drmConfigurationBuilder.playClearContentWithoutKey = playClearContentWithoutKey;
                drmConfigurationBuilder.forceDefaultLicenseUri = forceDefaultLicenseUri;
                drmConfigurationBuilder.forcedSessionTrackTypes = RewardedLoader.of(trackTypes);
                // The key set id is copied, so the configuration does not share the bundle's
                // array; a missing id stays null.
                drmConfigurationBuilder.keySetId = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : null;
                return new DrmConfiguration(drmConfigurationBuilder);
            }
            case 11:
                // Three long offsets and two float speeds are read, each falling back to its fixed
                // literal when missing.
                return new LiveConfiguration(bundle.getLong(LiveConfiguration.KEY_TARGET_OFFSET_MS, -9223372036854775807L), bundle.getLong(LiveConfiguration.KEY_MIN_OFFSET_MS, -9223372036854775807L), bundle.getLong(LiveConfiguration.KEY_MAX_OFFSET_MS, -9223372036854775807L), bundle.getFloat(LiveConfiguration.KEY_MIN_PLAYBACK_SPEED, -3.4028235E38f), bundle.getFloat(LiveConfiguration.KEY_MAX_PLAYBACK_SPEED, -3.4028235E38f));
            case 12: {
                // DRM and ads configurations are optional nested bundles and stay null when
                // absent.
                Bundle drmBundle = bundle.getBundle(PlaybackProperties.KEY_DRM_CONFIGURATION);
                DrmConfiguration drmConfiguration = drmBundle == null ? null : (DrmConfiguration) DrmConfiguration.CREATOR.fromBundle(drmBundle);
                Bundle adsBundle = bundle.getBundle(PlaybackProperties.KEY_ADS_CONFIGURATION);
                AdsConfiguration adsConfiguration = adsBundle != null ? (AdsConfiguration) AdsConfiguration.CREATOR.fromBundle(adsBundle) : null;
                // Stream keys arrive as a list of bundles and are passed to
                // SuspendingUseCase.mapList with a BundleDecoder of kind 13, the case that builds
                // a StreamKey; a missing list gives ImmutableList.EMPTY.
                ArrayList streamKeyBundles = bundle.getParcelableArrayList(PlaybackProperties.KEY_STREAM_KEYS);
                ImmutableList streamKeys;
                if (streamKeyBundles == null) {
                    ListIteratorBase emptyIterator = RewardedLoader.EMPTY_ITERATOR;
                    streamKeys = ImmutableList.EMPTY;
                } else {
                    streamKeys = SuspendingUseCase.mapList(new BundleDecoder(13), streamKeyBundles);
                }
                // Subtitles follow the same pattern with Subtitle.CREATOR.
                ArrayList subtitleBundles = bundle.getParcelableArrayList(PlaybackProperties.KEY_SUBTITLES);
                ImmutableList subtitles;
                if (subtitleBundles == null) {
                    ListIteratorBase emptyIterator = RewardedLoader.EMPTY_ITERATOR;
                    subtitles = ImmutableList.EMPTY;
                } else {
                    subtitles = SuspendingUseCase.mapList(Subtitle.CREATOR, subtitleBundles);
                }
                // The URI is required; mime type and custom cache key may be null, and the last
                // constructor argument is always null.
                return new PlaybackProperties(Objects.requireNonNull((Uri) bundle.getParcelable(PlaybackProperties.KEY_URI)), bundle.getString(PlaybackProperties.KEY_MIME_TYPE), drmConfiguration, adsConfiguration, streamKeys, bundle.getString(PlaybackProperties.KEY_CUSTOM_CACHE_KEY), subtitles, null);
            }
            case 13:
                // All three integers default to 0 when their keys are missing.
                return new StreamKey(bundle.getInt(StreamKey.f, 0), bundle.getInt(StreamKey.g, 0), bundle.getInt(StreamKey.h, 0));
            case 14: {
                RequestMetadata requestMetadata = RequestMetadata.DEFAULT;
                RequestMetadataBuilder requestMetadataBuilder = new RequestMetadataBuilder(24);
                // All three fields are optional and stay null when absent.
                requestMetadataBuilder.uri = (Uri) bundle.getParcelable(RequestMetadata.KEY_URI);
                requestMetadataBuilder.mediaId = bundle.getString(RequestMetadata.KEY_MEDIA_ID);
                requestMetadataBuilder.extras = bundle.getBundle(RequestMetadata.KEY_EXTRAS);
                return new RequestMetadata(requestMetadataBuilder);
            }
            case 15: {
                // The URI is required; the two flag fields default to 0 and the strings may be
                // null.
                Uri uri = (Uri) bundle.getParcelable(Subtitle.KEY_URI);
                Objects.requireNonNull(uri);
                String mimeType = bundle.getString(Subtitle.KEY_MIME_TYPE);
                String language = bundle.getString(Subtitle.KEY_LANGUAGE);
                int roleFlags = bundle.getInt(Subtitle.KEY_ROLE_FLAGS, 0);
                int selectionFlags = bundle.getInt(Subtitle.KEY_SELECTION_FLAGS, 0);
                String label = bundle.getString(Subtitle.KEY_LABEL);
                String id = bundle.getString(Subtitle.KEY_ID);
                SubtitleBuilder subtitleBuilder = new SubtitleBuilder();
                subtitleBuilder.uri = uri;
                subtitleBuilder.mimeType = mimeType;
                subtitleBuilder.language = language;
                subtitleBuilder.roleFlags = roleFlags;
                subtitleBuilder.selectionFlags = selectionFlags;
                subtitleBuilder.label = label;
                subtitleBuilder.id = id;
                return new Subtitle(subtitleBuilder);
            }
            case 16: {
                MediaMetadataBuilder builder = new MediaMetadataBuilder();
                // Text fields use getCharSequence and stay null when absent.
                builder.title = bundle.getCharSequence(MediaMetadata.KEY_TITLE);
                builder.artist = bundle.getCharSequence(MediaMetadata.KEY_ARTIST);
                builder.albumTitle = bundle.getCharSequence(MediaMetadata.KEY_ALBUM_TITLE);
                builder.albumArtist = bundle.getCharSequence(MediaMetadata.KEY_ALBUM_ARTIST);
                builder.displayTitle = bundle.getCharSequence(MediaMetadata.KEY_DISPLAY_TITLE);
                builder.subtitle = bundle.getCharSequence(MediaMetadata.KEY_SUBTITLE);
                builder.description = bundle.getCharSequence(MediaMetadata.KEY_DESCRIPTION);
                byte[] artworkData = bundle.getByteArray(MediaMetadata.KEY_ARTWORK_DATA);
                String yearKey = MediaMetadata.KEY_YEAR;
                // The year is boxed and read only when the key exists, so a stored 0 stays 0 while
                // a missing year becomes null; getInt alone would return 0 for both.
                Integer year = bundle.containsKey(yearKey) ? Integer.valueOf(bundle.getInt(yearKey)) : null;
                // The artwork bytes are cloned so the metadata does not share the bundle's array.
                builder.artworkData = artworkData != null ? (byte[]) artworkData.clone() : null;
                builder.year = year;
                builder.artworkUri = (Uri) bundle.getParcelable(MediaMetadata.KEY_ARTWORK_URI);
                builder.writer = bundle.getCharSequence(MediaMetadata.KEY_WRITER);
                builder.composer = bundle.getCharSequence(MediaMetadata.KEY_COMPOSER);
                builder.conductor = bundle.getCharSequence(MediaMetadata.KEY_CONDUCTOR);
                builder.genre = bundle.getCharSequence(MediaMetadata.KEY_GENRE);
                builder.compilation = bundle.getCharSequence(MediaMetadata.KEY_COMPILATION);
                builder.station = bundle.getCharSequence(MediaMetadata.KEY_STATION);
                builder.extras = bundle.getBundle(MediaMetadata.KEY_EXTRAS);
                String userRatingKey = MediaMetadata.KEY_USER_RATING;
                // Ratings are nested bundles decoded by Rating.CREATOR; containsKey plus the null
                // check skips keys that are absent or hold no bundle.
                if (bundle.containsKey(userRatingKey)) {
                    Bundle ratingBundle = bundle.getBundle(userRatingKey);
                    if (ratingBundle != null) {
                        builder.userRating = (Rating) Rating.CREATOR.fromBundle(ratingBundle);
                    }
                }
                String overallRatingKey = MediaMetadata.KEY_OVERALL_RATING;
                if (bundle.containsKey(overallRatingKey)) {
                    Bundle ratingBundle = bundle.getBundle(overallRatingKey);
                    if (ratingBundle != null) {
                        builder.overallRating = (Rating) Rating.CREATOR.fromBundle(ratingBundle);
                    }
                }
                // Each remaining integer and boolean is assigned only when its key exists and
                // otherwise keeps the builder's own value, so a stored 0 or false stays distinct
                // from absence.
                String trackNumberKey = MediaMetadata.KEY_TRACK_NUMBER;
                if (bundle.containsKey(trackNumberKey)) {
                    builder.trackNumber = bundle.getInt(trackNumberKey);
                }
                String totalTracksKey = MediaMetadata.KEY_TOTAL_TRACKS;
                if (bundle.containsKey(totalTracksKey)) {
                    builder.totalTracks = bundle.getInt(totalTracksKey);
                }
                String folderTypeKey = MediaMetadata.KEY_FOLDER_TYPE;
                if (bundle.containsKey(folderTypeKey)) {
                    builder.folderType = bundle.getInt(folderTypeKey);
                }
                String isPlayableKey = MediaMetadata.KEY_IS_PLAYABLE;
                if (bundle.containsKey(isPlayableKey)) {
                    builder.isPlayable = bundle.getBoolean(isPlayableKey);
                }
                String isBrowsableKey = MediaMetadata.KEY_IS_BROWSABLE;
                if (bundle.containsKey(isBrowsableKey)) {
                    builder.isBrowsable = bundle.getBoolean(isBrowsableKey);
                }
                String mediaTypeKey = MediaMetadata.KEY_MEDIA_TYPE;
                if (bundle.containsKey(mediaTypeKey)) {
                    builder.mediaType = bundle.getInt(mediaTypeKey);
                }
                String discNumberKey = MediaMetadata.KEY_DISC_NUMBER;
                if (bundle.containsKey(discNumberKey)) {
                    builder.discNumber = bundle.getInt(discNumberKey);
                }
                String totalDiscsKey = MediaMetadata.KEY_TOTAL_DISCS;
                if (bundle.containsKey(totalDiscsKey)) {
                    builder.totalDiscs = bundle.getInt(totalDiscsKey);
                }
                String recordingDayKey = MediaMetadata.KEY_RECORDING_DAY;
                if (bundle.containsKey(recordingDayKey)) {
                    builder.recordingDay = bundle.getInt(recordingDayKey);
                }
                String recordingMonthKey = MediaMetadata.KEY_RECORDING_MONTH;
                if (bundle.containsKey(recordingMonthKey)) {
                    builder.recordingMonth = bundle.getInt(recordingMonthKey);
                }
                String recordingYearKey = MediaMetadata.KEY_RECORDING_YEAR;
                if (bundle.containsKey(recordingYearKey)) {
                    builder.recordingYear = bundle.getInt(recordingYearKey);
                }
                String durationMsKey = MediaMetadata.KEY_DURATION_MS;
                if (bundle.containsKey(durationMsKey)) {
                    builder.durationMs = bundle.getInt(durationMsKey);
                }
                String durationSecondsKey = MediaMetadata.KEY_DURATION_SECONDS;
                if (bundle.containsKey(durationSecondsKey)) {
                    builder.durationSeconds = bundle.getInt(durationSecondsKey);
                }
                String setSizeKey = MediaMetadata.KEY_SET_SIZE;
                if (bundle.containsKey(setSizeKey)) {
                    builder.setSize = bundle.getInt(setSizeKey);
                }
                return new MediaMetadata(builder);
            }
            case 17: {
                String percentKey = PercentageRating.KEY_PERCENT;
                // A stored percent of -1, also the value read when the key is missing, means
                // unrated and builds the no-argument form.
                ResultUtils.check(bundle.getInt(Rating.KEY_RATING_TYPE, -1) == 1);
                float percent = bundle.getFloat(PercentageRating.KEY_PERCENT, -1.0f);
                return percent == -1.0f ? new PercentageRating() : new PercentageRating(percent);
            }
            case 22: {
                // Dispatches on the stored rating type.
                int ratingType = bundle.getInt(Rating.KEY_RATING_TYPE, -1);
                // E.g. a bundle with type 2 is handed to StarRating.CREATOR; a missing type reads
                // as -1 and throws IllegalArgumentException.
                switch (ratingType) {
                    case 0:
                        return (Rating) ThumbRating.CREATOR.fromBundle(bundle);
                    case 1:
                        return (Rating) PercentageRating.CREATOR.fromBundle(bundle);
                    case 2:
                        return (Rating) StarRating.CREATOR.fromBundle(bundle);
                    case 3:
                        return (Rating) HeartRating.CREATOR.fromBundle(bundle);
                    default:
                        throw new IllegalArgumentException(TextUtil.concat("Unknown RatingType: ", ratingType));
                }
            }
            case 23: {
                String maxStarsKey = StarRating.KEY_MAX_STARS;
                ResultUtils.check(bundle.getInt(Rating.KEY_RATING_TYPE, -1) == 2);
                // Max stars defaults to 5; a star value of -1, or none stored, gives an unrated
                // StarRating that still keeps that maximum.
                int maxStars = bundle.getInt(StarRating.KEY_MAX_STARS, 5);
                float starRating = bundle.getFloat(StarRating.KEY_STAR_RATING, -1.0f);
                return starRating == -1.0f ? new StarRating(maxStars) : new StarRating(maxStars, starRating);
            }
            case 24: {
                String isRatedKey = HeartRating.KEY_IS_RATED;
                ResultUtils.check(bundle.getInt(Rating.KEY_RATING_TYPE, -1) == 3);
                // Mirrors the thumb case: the heart flag is read only when the rated flag is true.
                return bundle.getBoolean(HeartRating.KEY_IS_RATED, false) ? new HeartRating(bundle.getBoolean(HeartRating.KEY_IS_HEART, false)) : new HeartRating();
            }
            case 26: {
                // A missing ad state becomes AdGroupState.NONE, and the first two arguments passed
                // to set are null, so they are not restored from the bundle.
                int windowIndex = bundle.getInt(TimelinePeriod.KEY_WINDOW_INDEX, 0);
                long durationUs = bundle.getLong(TimelinePeriod.KEY_DURATION_US, -9223372036854775807L);
                long positionInWindowUs = bundle.getLong(TimelinePeriod.KEY_POSITION_IN_WINDOW_US, 0L);
                boolean isPlaceholder = bundle.getBoolean(TimelinePeriod.KEY_IS_PLACEHOLDER, false);
                Bundle adStateBundle = bundle.getBundle(TimelinePeriod.KEY_AD_PLAYBACK_STATE);
                AdGroupState adGroupState = adStateBundle != null ? (AdGroupState) AdGroupState.CREATOR.fromBundle(adStateBundle) : AdGroupState.NONE;
                TimelinePeriod period = new TimelinePeriod();
                period.set(null, null, windowIndex, durationUs, positionInWindowUs, adGroupState, isPlaceholder);
                return period;
            }
            case 27: {
                // A missing media item falls back to MediaItem.DEFAULT, while a missing live
                // configuration stays null.
                Bundle mediaItemBundle = bundle.getBundle(TimelineWindow.KEY_MEDIA_ITEM);
                MediaItem mediaItem = mediaItemBundle != null ? (MediaItem) MediaItem.CREATOR.fromBundle(mediaItemBundle) : MediaItem.DEFAULT;
                long presentationStartTimeMs = bundle.getLong(TimelineWindow.KEY_PRESENTATION_START_TIME_MS, -9223372036854775807L);
                long windowStartTimeMs = bundle.getLong(TimelineWindow.KEY_WINDOW_START_TIME_MS, -9223372036854775807L);
                long elapsedRealtimeEpochOffsetMs = bundle.getLong(TimelineWindow.KEY_ELAPSED_REALTIME_EPOCH_OFFSET_MS, -9223372036854775807L);
                boolean isSeekable = bundle.getBoolean(TimelineWindow.KEY_IS_SEEKABLE, false);
                boolean isDynamic = bundle.getBoolean(TimelineWindow.KEY_IS_DYNAMIC, false);
                Bundle liveBundle = bundle.getBundle(TimelineWindow.KEY_LIVE_CONFIGURATION);
                LiveConfiguration liveConfiguration = liveBundle != null ? (LiveConfiguration) LiveConfiguration.CREATOR.fromBundle(liveBundle) : null;
                boolean isPlaceholder = bundle.getBoolean(TimelineWindow.KEY_IS_PLACEHOLDER, false);
                long defaultPositionUs = bundle.getLong(TimelineWindow.KEY_DEFAULT_POSITION_US, 0L);
                long durationUs = bundle.getLong(TimelineWindow.KEY_DURATION_US, -9223372036854775807L);
                int firstPeriodIndex = bundle.getInt(TimelineWindow.KEY_FIRST_PERIOD_INDEX, 0);
                int lastPeriodIndex = bundle.getInt(TimelineWindow.KEY_LAST_PERIOD_INDEX, 0);
                long positionInFirstPeriodUs = bundle.getLong(TimelineWindow.KEY_POSITION_IN_FIRST_PERIOD_US, 0L);
                TimelineWindow window = new TimelineWindow();
                // set is given the fixed TimelineWindow.DEFAULT_UID rather than a stored value,
                // and null for its third argument.
                window.set(TimelineWindow.DEFAULT_UID, mediaItem, null, presentationStartTimeMs, windowStartTimeMs, elapsedRealtimeEpochOffsetMs, isSeekable, isDynamic, liveConfiguration, defaultPositionUs, durationUs, firstPeriodIndex, lastPeriodIndex, positionInFirstPeriodUs);
                // isPlaceholder is not among set's arguments, so it is written to the field after
                // set.
                window.isPlaceholder = isPlaceholder;
                return window;
            }
            default: {
                // Every kind not listed above, such as 0 to 4, 18 to 21 or 25, decodes a
                // TrackGroupSelection; the track group bundle is required and requireNonNull
                // throws if it is missing.
                String trackGroupKey = TrackGroupSelection.KEY_TRACK_GROUP;
                BundleCreator trackGroupCreator = TrackGroupInfo.CREATOR;
                Bundle trackGroupBundle = bundle.getBundle(TrackGroupSelection.KEY_TRACK_GROUP);
                Objects.requireNonNull(trackGroupBundle);
                TrackGroupInfo trackGroup = (TrackGroupInfo) trackGroupCreator.fromBundle(trackGroupBundle);
                int[] trackSupportArray = bundle.getIntArray(TrackGroupSelection.KEY_TRACK_SUPPORT);
                int length = trackGroup.length;
                // The alternatives given to Values.firstNonNull are zero-filled arrays sized to
                // trackGroup.length, e.g. three zeros and three false values for a three-track
                // group.
                int[] trackSupport = (int[]) Values.firstNonNull(trackSupportArray, new int[length]);
                boolean[] trackSelected = (boolean[]) Values.firstNonNull(bundle.getBooleanArray(TrackGroupSelection.KEY_TRACK_SELECTED), new boolean[length]);
                // Adaptive support defaults to false when the key is missing.
                boolean adaptiveSupported = bundle.getBoolean(TrackGroupSelection.KEY_ADAPTIVE_SUPPORTED, false);
                return new TrackGroupSelection(trackGroup, adaptiveSupported, trackSupport, trackSelected);
            }
        }
    }

    /**
     * Kind 3 sends an EventPayload carrying a new PlayerErrorCause to the listener; every other
     * kind calls onRenderedFirstFrame instead.
     */
    @Override
    public final void invoke(Object obj) {
        EventListener listener = (EventListener) obj;
        switch (this.kind) {
            case 3: {
                int playerErrorEvent = MediaPlayer.EVENT_PLAYER_ERROR;
                PlayerErrorCause cause = new PlayerErrorCause(1);
                listener.sendEvent(new EventPayload(2, cause, 1003));
                return;
            }
            default:
                listener.onRenderedFirstFrame();
                return;
        }
    }
}
