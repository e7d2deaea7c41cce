/*
 * Connects communities pairwise at construction. For each ordered pair of stored communities that
 * equals treats as different, it saves a ConnexionCommunaute dated now.
 */
package com.welrolor.server.commun.seeders.socialnetwork;

import com.welrolor.server.socialnetwork.repository.CommunauteRepository;
import com.welrolor.server.socialnetwork.repository.ConnexionCommunauteRepository;
import com.welrolor.server.socialnetwork.repository.entities.Communaute;
import com.welrolor.server.socialnetwork.repository.entities.ConnexionCommunaute;

import java.sql.Timestamp;
import java.util.List;

import javax.annotation.Resource;

@Resource
public class SeedConnexionCommunauteTable {
    public SeedConnexionCommunauteTable(ConnexionCommunauteRepository connexionCommunauteRepository, CommunauteRepository communauteRepository) {
       List<Communaute> communautes = communauteRepository.findAll();

       for ( Communaute depart : communautes ) {
           // Both directions are saved as separate rows, so n communities give n × (n − 1) rows:
           // 60 communities give 3540.
           for ( Communaute arriver : communautes ) {
               // Skipping equal pairs keeps a community from linking to itself.
               if ( !depart.equals(arriver) ) {
                   ConnexionCommunaute connexionCommunaute = new ConnexionCommunaute(
                       null,
                       new Timestamp(System.currentTimeMillis()),
                       depart,
                       arriver
                   );
                   connexionCommunauteRepository.save(connexionCommunaute);
               }
           }
       }
    }
}
