package com.welrolor.server.funding.repository;

import com.welrolor.server.funding.repository.entities.Backup;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * BackupRepository
 */
@Repository
public interface BackupRepository extends JpaRepository<Backup, Long> {
 
}
