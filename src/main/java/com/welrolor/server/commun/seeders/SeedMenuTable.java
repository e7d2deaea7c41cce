/*
 * Inserts a fixed list of eighteen menu entries. Each is built with a null id, a display label, a
 * route key and a true flag, then saved one at a time through the menu repository.
 */
package com.welrolor.server.commun.seeders;

import com.welrolor.server.commun.entities.Menu;
import com.welrolor.server.commun.repository.MenuRepository;

import javax.annotation.Resource;

@Resource
public class SeedMenuTable {

    public SeedMenuTable(MenuRepository menuRepository){

        // With a null id, Spring Data treats each entity as new, so every save inserts a row
        // instead of updating one. The menu variable is only a reused local holder.
        Menu menu = new Menu(null,"Mise à jour du profil", "updateProfile",true);
        menuRepository.save(menu);

        menu = new Menu(null,"Profil personnel", "checkProfile",true);
        menuRepository.save(menu);

        menu = new Menu(null,"Mise à jour de la photo de profil", "updatePicture",true);
        menuRepository.save(menu);

        menu = new Menu(null,"Mes comptes", "mes-comptes",true);
        menuRepository.save(menu);

        menu = new Menu(null,"Nouveau compte", "creation-compte",true);
        menuRepository.save(menu);

        menu = new Menu(null,"Actu welrolor", "actu",true);
        menuRepository.save(menu);

        menu = new Menu(null,"Funding", "funding",true);
        menuRepository.save(menu);

        menu = new Menu(null,"Gestion commerciale", "gestion-commerciale",true);
        menuRepository.save(menu);

        menu = new Menu(null,"Market place", "market-place",true);
        menuRepository.save(menu);

        menu = new Menu(null,"Social network pfm", "social-network-pfm",true);
        menuRepository.save(menu);

        menu = new Menu(null,"Bourse financements", "bourse-financements",true);
        menuRepository.save(menu);

        menu = new Menu(null,"Mise à jour de la photo de profile", "updateProfile",true);
        menuRepository.save(menu);

        menu = new Menu(null,"Gestion composantes externes", "gestion-composants-externes",true);
        menuRepository.save(menu);

        menu = new Menu(null,"Exploitation", "exploitation",true);
        menuRepository.save(menu);

        menu = new Menu(null,"Systeme", "systeme",true);
        menuRepository.save(menu);

        menu = new Menu(null,"Notifications", "notifications",true);
        menuRepository.save(menu);

        menu = new Menu(null,"pfmAccess", "pfmAccess",true);
        menuRepository.save(menu);

        // This route key is also used by the earlier 'Nouveau compte' entry.
        menu = new Menu(null,"Creation de compte", "creation-compte",true);
        menuRepository.save(menu);
    }
}
