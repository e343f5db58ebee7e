package app.datastore

import android.content.Context
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import me.c0_2

/**
 * Preferences 전용 DataStore 생성 위임
 *
 * @property name preferences 이름
 * @property corruptionHandler 데이터 손상 처리 핸들러
 * @property produceMigrations 마이그레이션 생성
 * @property scope DataStore 에 사용할 코루틴 스코프
 */
class PreferencesDelegate(
    val name: String,
    val corruptionHandler: y0.a_2?,
    val produceMigrations: (Context) -> List<*>,
    val scope: c0_2,
) : ReadOnlyProperty<Context, a1.c_2> {
    @Volatile
    var dataStore: a1.c_2? = null
    val lock = Any()

    /**
     * [ReadOnlyProperty.getValue] 구현
     *
     * 처음 호출될 때 DataStore 인스턴스를 한 번만 생성하고, 이후에는 같은 인스턴스 반환
     *
     * @param thisRef 해당 프로퍼티를 포함하고 있는 객체
     * @param property 프로퍼티
     * @return DataStore 인스턴스
     */
    override operator fun getValue(thisRef: Context, property: KProperty<*>): a1.c_2 {
        // Double-checked locking: the unlocked read of the volatile field skips the lock once the
        // store exists, and the second read inside the lock stops two threads from each building a
        // store.
        return dataStore ?: synchronized(lock) {
            dataStore ?: run {
                val applicationContext = thisRef.applicationContext
                val migrations = produceMigrations(applicationContext)
                a9.d_2.e(
                    corruptionHandler,
                    migrations,
                    scope,
                    ThunkLambda(0, applicationContext, this@PreferencesDelegate),
                ).also {
                    // Assigned only after creation returns, so a throwing factory leaves the field
                    // null and the next call tries again.
                    dataStore = it
                }
            }
        }
    }
}
