package app.home;

import android.os.Bundle;

import androidx.loader.content.Loader;

import app.api.ApiClientRegistry;
import app.auth.SignInLoader;
import config.AppConfig;
import androidx.loader.app.LoaderManager.LoaderCallbacks;
import app.network2.ApiCallback;
import app.viewmodel.CustomizationRepository;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

/**
 * One class serves two owners: target holds either a SignInHubActivity or a
 * CustomizationRepository, depending on which constructor ran. Each callback casts target to the
 * type it expects, so a callback used with the other owner throws ClassCastException.
 */
public final class SignInCallbacks implements ApiCallback, LoaderCallbacks
{
   public final Object target;

   public SignInCallbacks( SignInHubActivity activity )
   {
      this.target = activity;
   }

   @Override
   public void onSuccess( String o )
   {}

   /**
    * Valid only for instances built with the CustomizationRepository constructor.
    */
   @Override
   public void onError( Throwable error )
   {
      ((CustomizationRepository)this.target).handleError( error );
   }

   @Override
   public Loader onCreateLoader( int id, Bundle bundle )
   {
      return new SignInLoader( (SignInHubActivity)this.target, ApiClientRegistry.getAll() );
   }

   @Override
   public void onLoaderReset( Loader loader )
   {}

   /**
    * The loaded data is ignored. The result comes from the hub's own fields, and the hub finishes
    * right after.
    */
   @Override
   public void onLoadFinished( Loader loader, Object data )
   {
      SignInHubActivity hub = (SignInHubActivity)this.target;
      hub.setResult(hub.d, hub.e);
      hub.finish();
   }

   public SignInCallbacks( CustomizationRepository repository )
   {
      this.target = repository;
   }

   @Override
   public void onResponse( Object o )
   {
      String string = (String)o;
      AppConfig.getInstance().hamburgerMenuNew = string;
   }
}
