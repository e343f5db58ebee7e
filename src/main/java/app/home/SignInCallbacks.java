package app.home;

import config.AppConfig;
import app.network2.ApiCallback;
import app.viewmodel.CustomizationRepository;

/**
 * The home screen's menu refresh (its presenter, a CustomizationRepository, is the target): the
 * menu text is kept in AppConfig, an error goes to the presenter. (Its other role, Play services'
 * SignInHubActivity loader callbacks, is reached by no app code and is taken out.)
 */
public final class SignInCallbacks implements ApiCallback
{
   public final Object target;

   @Override
   public void onSuccess( String o )
   {}

   @Override
   public void onError( Throwable error )
   {
      ((CustomizationRepository)this.target).handleError( error );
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
